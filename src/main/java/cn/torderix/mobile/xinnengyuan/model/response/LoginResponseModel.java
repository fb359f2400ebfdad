package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * Login reply. isLogined is "true" or "false" as text.
 */
public class LoginResponseModel extends ResponseBaseModel {

	private String isLogined;
	private String username;
	private String userid;

	public String getIsLogined() {
		return isLogined;
	}

	public String getUsername() {
		return username;
	}

	public String getUserid() {
		return userid;
	}
}
