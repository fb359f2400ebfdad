/*
 * Response body for one configuration entry, made of a car model type and a name.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

public class ConfigurationResponseModel extends ResponseBaseModel {
    /**
     * These fields are package-private, unlike the private fields of the sibling models, so code
     * in this package can read them directly.
     */
    String carModelType;
    String name;

    public String getCarModelType() {
        return carModelType;
    }

    public void setCarModelType(String carModelType) {
        this.carModelType = carModelType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
