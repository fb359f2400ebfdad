package cn.torderix.mobile.xinnengyuan.model.request;

public class LoginRequestModel extends RequestCommonModel {

    private String password;

    /**
     * The password is the text the user typed, not DES-encrypted like the other new-energy requests;
     * LoginActivity asks for the whole body to be AES-encrypted instead.
     */
    public LoginRequestModel(String username, String password, String companyCode) {
        this.username = username;
        this.password = password;
        this.companyCode = companyCode;
    }
}
