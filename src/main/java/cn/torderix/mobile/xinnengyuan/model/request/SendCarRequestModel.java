/*
 * A request that adds a password, a cooType value, a latitude, a longitude and a target name to
 * the inherited username and company code, all set by one constructor.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class SendCarRequestModel extends RequestCommonModel {

    private String password;
    private String cooType;
    /**
     * Latitude and longitude are stored as strings, so no range or number check happens here.
     */
    private String lat;
    private String lon;
    private String tarName;

    /**
     * The parameters go username, password, cooType, lat, lon, tarName, companyCode, and since all
     * are Strings, swapping lat and lon compiles and sends the coordinates reversed.
     */
    public SendCarRequestModel(String username, String password, String cooType, String lat, String lon, String tarName,
            String companyCode) {
        this.username = username;
        this.password = password;
        this.cooType = cooType;
        this.lat = lat;
        this.lon = lon;
        this.tarName = tarName;
        this.companyCode = companyCode;
    }

    public String getCooType() {
        return cooType;
    }

    public void setCooType(String cooType) {
        this.cooType = cooType;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getTarName() {
        return tarName;
    }

    public void setTarName(String tarName) {
        this.tarName = tarName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
