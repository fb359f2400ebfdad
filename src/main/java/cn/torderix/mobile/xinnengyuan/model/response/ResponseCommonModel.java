package cn.torderix.mobile.xinnengyuan.model.response;

import java.io.Serializable;

/**
 * Common part of every reply body. There is deliberately no resultData field: resultData may be an
 * object or an array, and JsonUtils parses it separately into the caller's class.
 */
public class ResponseCommonModel implements Serializable {

	/**
	 * "true" or "false" as text.
	 */
	private String isSuccessful;
	private String errorMsg;

	public String getIsSuccessful() {
		return isSuccessful;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
