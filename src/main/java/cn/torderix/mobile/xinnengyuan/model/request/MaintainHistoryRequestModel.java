package cn.torderix.mobile.xinnengyuan.model.request;

public class MaintainHistoryRequestModel extends RequestCommonModel {

    private String password;
    private String page;
    private String pageSize;

    /**
     * The password is the DES-encrypted session password. RealUserRequestEntry also sends this model
     * for the score list.
     */
    public MaintainHistoryRequestModel(String username, String password, String page, String pageSize,
            String companyCode) {
        this.username = username;
        this.password = password;
        this.page = page;
        this.pageSize = pageSize;
        this.companyCode = companyCode;
    }
}
