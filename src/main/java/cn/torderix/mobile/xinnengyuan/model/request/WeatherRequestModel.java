package cn.torderix.mobile.xinnengyuan.model.request;

public class WeatherRequestModel extends RequestCommonModel {
    /**
     * Values for type, sent as text: ask by coordinates or by city code.
     */
    public static final int TYPE_LATLON = 1;
    public static final int TYPE_CITY = 2;

    private String lat;
    private String lon;
    private String cityId;
    private String cityCode;
    private String type;

    /**
     * type is String.valueOf(TYPE_LATLON) or String.valueOf(TYPE_CITY); it is not checked against
     * them.
     */
    public WeatherRequestModel(String username, String lat, String lon, String cityId, String cityCode, String type,
            String companyCode) {
        this.username = username;
        this.lat = lat;
        this.lon = lon;
        this.cityId = cityId;
        this.cityCode = cityCode;
        this.type = type;
        this.companyCode = companyCode;
    }
}
