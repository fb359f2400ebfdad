package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * Server time reply. These fields repeat the names of the body's common part, but JsonUtils fills
 * this class from resultData, so they are set only when resultData is an object with isSuccessful
 * and resultData members.
 */
public class SysTimeResponseModel extends ResponseBaseModel {

	private String isSuccessful;
	private String resultData; // server time as yyyyMMddHHmmss

	public String getIsSuccessful() {
		return isSuccessful;
	}

	public String getResultData() {
		return resultData;
	}
}
