package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * One 4S shop row. The id is text and is sent back as the chosen shop id.
 */
public class Car4sResponseModel extends ResponseBaseModel {

	private String id;
	private String name;
	private String picUrl;
	private String address;
	private String hotLine; // 服务热线
	private String phone; // 销售热线
	private String lat;
	private String lon;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getAddress() {
		return address;
	}

	public String getHotLine() {
		return hotLine;
	}

	public String getPhone() {
		return phone;
	}

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}
}
