package cn.torderix.statistics.model;

import cn.torderix.mobile.xinnengyuan.model.post.BaseBody;

import java.util.List;

/**
 * Body of the usage upload. It implements BaseBody so the shared header and body envelope can
 * carry it.
 */
public class UserMessageHttpBean implements BaseBody {

	private String username;
	private String companyCode;
	private String deviceId;
	private String state; // "1" while linked, "0" otherwise
	private UserMessageBean userOnline;
	private List<UserMessageBean> userOperate;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setUserOnline(UserMessageBean userOnline) {
		this.userOnline = userOnline;
	}

	public void setUserOperate(List<UserMessageBean> userOperate) {
		this.userOperate = userOperate;
	}
}
