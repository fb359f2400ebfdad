package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * One chart point. time is "yyyy-MM-dd HH:mm:ss" and content a number, both as text.
 */
public class MileAccountResponseModel extends ResponseBaseModel {

	private String time;
	private String content;

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}
}
