package cn.torderix.mobile.xinnengyuan.model.request;

public class GetSmsRequestModel extends RequestCommonModel {

    private String mobile;
    private String type;

    /**
     * type "1" asks for a code to register or bind a phone, "2" for a code to reset the password.
     */
    public GetSmsRequestModel(String username, String mobile, String type, String companyCode) {
        this.username = username;
        this.mobile = mobile;
        this.type = type;
        this.companyCode = companyCode;
    }
}
