package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * Reply of the "already taken" check. JsonUtils fills this class from the body's resultData, so
 * resultData here is set only when that is an object with a resultData member.
 */
public class CheckResultResponseModel extends ResponseBaseModel {

	private String resultData; // "true" when the value is already taken

	public String getResultData() {
		return resultData;
	}
}
