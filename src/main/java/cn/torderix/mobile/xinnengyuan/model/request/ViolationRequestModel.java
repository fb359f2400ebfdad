/*
 * Request body holding the user name, company code and a car's plate, engine and VIN numbers.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class ViolationRequestModel extends RequestCommonModel {

    private String carNo;
    private String engineNo;
    private String vin;

    /**
     * Stores each value as given, without any check, so nulls pass through.
     */
    public ViolationRequestModel(String username, String carNo, String engineNo, String vin, String companyCode) {
        this.username = username;
        this.carNo = carNo;
        this.engineNo = engineNo;
        this.vin = vin;
        this.companyCode = companyCode;
    }
}
