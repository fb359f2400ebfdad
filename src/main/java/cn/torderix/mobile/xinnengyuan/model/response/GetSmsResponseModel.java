package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * SMS code reply. result is an int, unlike ResultResponseModel; a missing value reads 0.
 */
public class GetSmsResponseModel extends ResponseBaseModel {

	private int result;

	public int getResult() {
		return result;
	}
}
