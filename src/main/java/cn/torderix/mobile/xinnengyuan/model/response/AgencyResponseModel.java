package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * One agency row; every value is a String and is null until set.
 */
public class AgencyResponseModel extends ResponseBaseModel {

	private String name;
	private String address;
	private String phone;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}
}
