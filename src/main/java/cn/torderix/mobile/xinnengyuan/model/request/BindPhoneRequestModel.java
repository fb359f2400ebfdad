package cn.torderix.mobile.xinnengyuan.model.request;

public class BindPhoneRequestModel extends RequestCommonModel {

    private String password;
    private String mobilePhone;
    private String smsValidCode;

    /**
     * The password is the text the user typed; ChangePhoneActivity asks for the body to be AES-
     * encrypted.
     */
    public BindPhoneRequestModel(String username, String password, String mobilePhone, String smsValidCode,
            String companyCode) {
        this.username = username;
        this.password = password;
        this.mobilePhone = mobilePhone;
        this.smsValidCode = smsValidCode;
        this.companyCode = companyCode;
    }
}
