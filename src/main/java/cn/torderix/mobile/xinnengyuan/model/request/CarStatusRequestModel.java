/*
 * A request that adds a password and a cooType value to the inherited username and company code,
 * all set by the constructor.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class CarStatusRequestModel extends RequestCommonModel {

    private String password;
    private String cooType;

    /**
     * The password comes second, after the username and before cooType, and since all four
     * parameters are Strings a misplaced argument is not caught when compiling.
     */
    public CarStatusRequestModel(String username, String password, String cooType, String companyCode) {
        this.password = password;
        this.username = username;
        this.cooType = cooType;
        this.companyCode = companyCode;
    }

    public String getCooType() {
        return cooType;
    }

    public void setCooType(String cooType) {
        this.cooType = cooType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
