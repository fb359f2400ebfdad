/*
 * Request body for a new account: login, phone and code, personal details, car details and
 * household details. Every value is text, so dates and ids must already be formatted by the
 * caller.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class RegisterRequestModel extends RequestCommonModel {

    private String password;
    private String mobile;
    private String code;
    private String sex;
    private String name;
    /**
     * carTypeId and carModelTypeId are ids picked from lists, sent as text.
     */
    private String carTypeId;
    private String carModelTypeId;
    private String birthday;
    private String vocation;
    private String profession;
    /**
     * lpn, vin and engine are copied as typed; this class does no checking or trimming.
     */
    private String lpn;
    private String vin;
    private String engine;
    private String buyTime;
    private String maritalStatus;
    private String familyMember;
    private String address;

    /**
     * Nineteen String parameters in this order. The password is not encrypted here. A swap still
     * compiles.
     */
    public RegisterRequestModel(String username, String password, String mobile, String code, String sex, String name,
            String carTypeId, String carModelTypeId, String birthday, String vocation, String profession, String lpn,
            String vin, String engine, String buyTime, String maritalStatus, String familyMember, String address,
            String companyCode) {
        this.username = username;
        this.password = password;
        this.mobile = mobile;
        this.code = code;
        this.sex = sex;
        this.name = name;
        this.carTypeId = carTypeId;
        this.carModelTypeId = carModelTypeId;
        this.birthday = birthday;
        this.vocation = vocation;
        this.profession = profession;
        this.lpn = lpn;
        this.vin = vin;
        this.engine = engine;
        this.buyTime = buyTime;
        this.maritalStatus = maritalStatus;
        this.familyMember = familyMember;
        this.address = address;
        // companyCode is the last parameter, as in every other request model here.
        this.companyCode = companyCode;
    }
}
