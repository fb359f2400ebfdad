package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * One traffic violation. ViolationActivity also builds one holding only content to show an error
 * message.
 */
public class ViolationResponseDetailModel extends ResponseBaseModel {

	private String content;
	private String address;
	private String fine; // 罚款 (元)
	private String points; // 扣分
	private long date; // epoch milliseconds

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddress() {
		return address;
	}

	public String getFine() {
		return fine;
	}

	public String getPoints() {
		return points;
	}

	public long getDate() {
		return date;
	}
}
