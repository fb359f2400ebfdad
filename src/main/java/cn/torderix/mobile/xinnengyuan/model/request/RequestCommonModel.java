package cn.torderix.mobile.xinnengyuan.model.request;

/**
 * Base of every request body. The fields are protected so subclasses fill them in their own
 * constructors; Gson sends them as username and companyCode.
 */
public class RequestCommonModel implements RequestModel {

    protected String username;
    protected String companyCode;

    public RequestCommonModel() {
    }

    /**
     * Used as the whole body by requests that need nothing else. Splash ads and server time pass ""
     * as username.
     */
    public RequestCommonModel(String username, String companyCode) {
        this.username = username;
        this.companyCode = companyCode;
    }
}
