package cn.torderix.mobile.xinnengyuan.model.request;

public class VersionRequestModel extends RequestCommonModel {

    private String ostype;
    private String version;

    /**
     * RealUserRequestEntry passes "1" (Constants.OSTYPE) as ostype; version is the installed version
     * name.
     */
    public VersionRequestModel(String username, String ostype, String version, String companyCode) {
        this.username = username;
        this.ostype = ostype;
        this.version = version;
        this.companyCode = companyCode;
    }
}
