package cn.torderix.mobile.xinnengyuan.model.request;

public class CheckRequestModel extends RequestCommonModel {

    private String field;
    private String value;
    private String isUpdate;

    /**
     * There is no username parameter, so the inherited username stays null and Gson leaves it out.
     * isUpdate is "true" or "false" as text.
     */
    public CheckRequestModel(String field, String value, String isUpdate, String companyCode) {
        this.field = field;
        this.value = value;
        this.isUpdate = isUpdate;
        this.companyCode = companyCode;
    }
}
