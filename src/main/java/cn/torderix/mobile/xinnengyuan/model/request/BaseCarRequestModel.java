/*
 * A request describing one car, with plate number, purchase date, series id, model type id, engine
 * and VIN, plus the inherited username and company code, all set by one constructor.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class BaseCarRequestModel extends RequestCommonModel {

    /**
     * These fields are package-private, so classes in the same package can read or change them
     * directly without going through the setters.
     */
    String carNo;
    String buyDate;
    String typeId;// car series id
    String carModelTypeId;// car model type id
    String engine;
    String vin;

    /**
     * The argument order differs from the field order, because carModelTypeId comes after vin and
     * just before companyCode. All eight parameters are Strings, so swapping typeId and
     * carModelTypeId compiles and quietly stores each id in the wrong field.
     */
    public BaseCarRequestModel(String username, String carNo, String buyDate, String typeId, String engine, String vin,
            String carModelTypeId, String companyCode) {
        this.username = username;
        this.carNo = carNo;
        this.buyDate = buyDate;
        this.typeId = typeId;
        this.engine = engine;
        this.vin = vin;
        this.companyCode = companyCode;
        this.carModelTypeId = carModelTypeId;
    }

    public String getCarModelTypeId() {
        return carModelTypeId;
    }

    public void setCarModelTypeId(String carModelTypeId) {
        this.carModelTypeId = carModelTypeId;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
