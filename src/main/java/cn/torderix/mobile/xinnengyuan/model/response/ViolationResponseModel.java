/*
 * Response body for a violation query: an error message and a list of ViolationResponseDetailModel
 * entries, plus the inherited common part.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

import java.util.List;

public class ViolationResponseModel extends ResponseBaseModel {

	/**
	 * This error text is separate from the inherited common part, so both may need checking.
	 */
	private String errmessage;

	private List<ViolationResponseDetailModel> list;
	
	public String getErrmessage() {
		return errmessage;
	}

	public void setErrmessage(String errmessage) {
		this.errmessage = errmessage;
	}

	public List<ViolationResponseDetailModel> getList() {
		return list;
	}

	public void setList(List<ViolationResponseDetailModel> list) {
		this.list = list;
	}



}
