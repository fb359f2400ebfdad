package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * One vocation or profession entry: id and name as text.
 */
public class JobResponseModel extends ResponseBaseModel {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
