/*
 * One maintenance record from the rows of a MaintainListResponseModel page; with no setters, its
 * three text values come only from the parsed reply.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * One maintenance record; every value is text.
 */
public class MaintainHistoryResponseModel extends ResponseBaseModel {

	private String createdTime;
	private String acName;
	private String description;

	public String getCreatedTime() {
		return createdTime;
	}

	public String getAcName() {
		return acName;
	}

	public String getDescription() {
		return description;
	}
}
