package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * One charging point. lat and lon are decimal text and are parsed with Double.parseDouble, so a
 * missing value throws there.
 */
public class ChargerResponseModel extends ResponseBaseModel {

	private String name;
	private String address;
	private String lat;
	private String lon;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}
}
