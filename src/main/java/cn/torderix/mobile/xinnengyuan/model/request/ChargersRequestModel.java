/*
 * Request body for a paged search of chargers within a range of a point. The coordinates, range
 * and page sizes are all text.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class ChargersRequestModel extends RequestCommonModel {

    private String password;
    /**
     * Sent as given alongside lon and lat; this class does not check or convert it.
     */
    private String cooType;
    private String lon;
    private String lat;
    private String range;
    private String page;
    private String pageSize;

    /**
     * The password is the DES-encrypted session password. lon comes before lat; all are Strings.
     */
    public ChargersRequestModel(String username, String password, String cooType, String lon, String lat,
            String range, String page, String pageSize, String companyCode) {
        this.username = username;
        this.password = password;
        this.cooType = cooType;
        this.lon = lon;
        this.lat = lat;
        this.range = range;
        this.page = page;
        // pageSize follows page, so "1" and "20" ask for the first twenty rows.
        this.pageSize = pageSize;
        this.companyCode = companyCode;
    }
}
