/*
 * Request body that uploads a position (lon and lat) with a type and two phone numbers, all as
 * text.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class UpLonandLatRequestModel extends RequestCommonModel {

    private String type;
    private String lon;
    private String lat;
    private String mobile;
    private String passvityPhone;

    /**
     * lon comes before lat, and mobile before passvityPhone; all are Strings, so a swap still
     * compiles.
     */
    public UpLonandLatRequestModel(String username, String type, String lon, String lat, String mobile,
            String passvityPhone, String companyCode) {
        this.username = username;
        this.type = type;
        this.lon = lon;
        this.lat = lat;
        this.mobile = mobile;
        this.passvityPhone = passvityPhone;
        this.companyCode = companyCode;
    }
}
