package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * Maintenance booking reply.
 */
public class MaintainResponseModel extends ResponseBaseModel {

	private String isBizSuccessful; // "true" when the booking was taken

	public String getIsBizSuccessful() {
		return isBizSuccessful;
	}
}
