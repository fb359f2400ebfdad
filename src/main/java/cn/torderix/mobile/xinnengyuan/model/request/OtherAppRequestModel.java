package cn.torderix.mobile.xinnengyuan.model.request;

public class OtherAppRequestModel extends RequestCommonModel {

    private String ostype;
    private String type;

    /**
     * RealUserRequestEntry passes "android" (Constants.OSTYPE_APP) as ostype, as
     * AccountUploadDeviceRquestModel does for the same value.
     */
    public OtherAppRequestModel(String username, String ostype, String type, String companyCode) {
        this.username = username;
        this.ostype = ostype;
        this.type = type;
        this.companyCode = companyCode;
    }
}
