package cn.torderix.mobile.xinnengyuan.model.request;

public class AccountAdRequestModel extends RequestCommonModel {

    private String type;

    /**
     * MainMenuActivity passes a null type, which Gson leaves out of the body.
     */
    public AccountAdRequestModel(String username, String type, String companyCode) {
        this.username = username;
        this.type = type;
        this.companyCode = companyCode;
    }
}
