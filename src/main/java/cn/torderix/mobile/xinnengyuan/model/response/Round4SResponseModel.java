package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * One nearby 4S shop. lat and lon are decimal text; distance is in metres as text.
 */
public class Round4SResponseModel extends ResponseBaseModel {

	private String name;
	private String address;
	private String lat;
	private String lon;
	private String phone;
	private String distance;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDistance() {
		return distance;
	}
}
