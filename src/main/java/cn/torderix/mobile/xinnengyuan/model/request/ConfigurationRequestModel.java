/*
 * A request that adds a car type id to the inherited username and company code, all set by the
 * constructor.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class ConfigurationRequestModel extends RequestCommonModel {

    /**
     * The field is package-private, so same-package code can change it without calling
     * setCarTypeId.
     */
    String carTypeId;

    public String getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public ConfigurationRequestModel(String username, String carTypeId, String companyCode) {
        this.username = username;
        this.carTypeId = carTypeId;
        this.companyCode = companyCode;
    }
}
