package cn.torderix.mobile.xinnengyuan.model.request;

public class PwdUpdateRequestModel extends RequestCommonModel {

    private String oldPassword;
    private String mobilePhone;
    private String newPassword;
    private String type;
    private String code;

    /**
     * mobilePhone comes before newPassword, unlike RealUserRequestEntry.getPwdUpdateRequest, which
     * takes newPassword first. All are Strings, so the compiler cannot catch a swap.
     */
    public PwdUpdateRequestModel(String username, String oldPassword, String mobilePhone, String newPassword,
            String type, String code, String companyCode) {
        this.username = username;
        this.oldPassword = oldPassword;
        this.mobilePhone = mobilePhone;
        this.newPassword = newPassword;
        this.type = type;
        this.code = code;
        this.companyCode = companyCode;
    }
}
