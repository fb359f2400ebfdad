package cn.torderix.mobile.xinnengyuan.model;

/**
 * A location fix: latitude and longitude in degrees. Only the setters are used.
 */
public class Position {

    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
