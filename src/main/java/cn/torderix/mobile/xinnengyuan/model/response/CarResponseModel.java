package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * One car series: id and name as text.
 */
public class CarResponseModel extends ResponseBaseModel {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
