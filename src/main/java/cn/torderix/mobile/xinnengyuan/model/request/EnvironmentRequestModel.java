/*
 * Request body that carries only the user name, the encrypted session password and the company
 * code.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class EnvironmentRequestModel extends RequestCommonModel {

    private String password;

    /**
     * The password is the DES-encrypted session password.
     */
    public EnvironmentRequestModel(String username, String password, String companyCode) {
        this.username = username;
        this.password = password;
        this.companyCode = companyCode;
    }
}
