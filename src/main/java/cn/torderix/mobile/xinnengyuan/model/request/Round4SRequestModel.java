/*
 * Request body for a paged search of 4S shops near a point, narrowed by area code and a search key
 * and type. It is signed with the encrypted session password.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class Round4SRequestModel extends RequestCommonModel {

    private String password;
    private String cooType;
    private String lon;
    private String lat;
    private String range;
    private String areaCode;
    private String searchKey;
    private String searchType;
    private String page;
    private String pageSize;

    /**
     * Twelve String parameters; lon comes before lat, and page before pageSize.
     */
    public Round4SRequestModel(String username, String password, String cooType, String lon, String lat, String range,
            String areaCode, String searchKey, String searchType, String page, String pageSize, String companyCode) {
        this.username = username;
        this.password = password;
        this.cooType = cooType;
        this.lon = lon;
        this.lat = lat;
        this.range = range;
        this.areaCode = areaCode;
        this.searchKey = searchKey;
        this.searchType = searchType;
        this.page = page;
        this.pageSize = pageSize;
        this.companyCode = companyCode;
    }
}
