package cn.torderix.mobile.xinnengyuan.model.request;

public class VehicleRequestModel extends RequestCommonModel {

    private String lon;
    private String lat;
    private String remark;
    private String address;
    private String type;

    /**
     * lon comes before lat here, the reverse of MainWeatherRequestModel. All are Strings, so a swapped
     * pair still compiles.
     */
    public VehicleRequestModel(String username, String lon, String lat, String remark, String address, String type,
            String companyCode) {
        this.username = username;
        this.lon = lon;
        this.lat = lat;
        this.remark = remark;
        this.address = address;
        this.type = type;
        this.companyCode = companyCode;
    }
}
