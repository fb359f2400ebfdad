package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * Plain result reply. result is a String: callers compare it with "1" or parse it with
 * Integer.parseInt, so a missing value gives null.
 */
public class ResultResponseModel extends ResponseBaseModel {

	private String result;

	public String getResult() {
		return result;
	}
}
