/*
 * Request body for one page of a paged list, signed with the user name and encrypted session
 * password.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class CloudSoundRequestModel extends RequestCommonModel {

    private String password;
    private String page;
    private String pageSize;

    /**
     * The password is the DES-encrypted session password.
     */
    public CloudSoundRequestModel(String username, String password, String page, String pageSize, String companyCode) {
        this.username = username;
        this.password = password;
        // page and pageSize are text, for example "1" and "10".
        this.page = page;
        this.pageSize = pageSize;
        this.companyCode = companyCode;
    }
}
