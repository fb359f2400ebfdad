package cn.torderix.mobile.xinnengyuan.model.request;

public class MainWeatherRequestModel extends RequestCommonModel {

    private String lat;
    private String lon;

    /**
     * lat comes before lon. Both are decimal Strings passed through unchecked.
     */
    public MainWeatherRequestModel(String username, String lat, String lon, String companyCode) {
        this.username = username;
        this.lat = lat;
        this.lon = lon;
        this.companyCode = companyCode;
    }
}
