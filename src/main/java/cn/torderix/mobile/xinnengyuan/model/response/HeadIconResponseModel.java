package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * Avatar upload reply. result 1 means the upload worked and url points to the new picture.
 */
public class HeadIconResponseModel extends ResponseBaseModel {

	private int result;
	private String url;

	public int getResult() {
		return result;
	}

	public String getUrl() {
		return url;
	}
}
