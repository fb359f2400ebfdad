package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * Insurance details. The dates are epoch milliseconds and read 0 when missing.
 */
public class InsuranceResponseModel extends ResponseBaseModel {

	private String name;
	private long date;
	private long dateEnd;
	/**
	 * Comma-separated codes such as "1,3,4". InsuranceInformationActivity calls isEmpty on it, so a
	 * missing value throws there.
	 */
	private String items;

	public String getName() {
		return name;
	}

	public long getDate() {
		return date;
	}

	public long getDateEnd() {
		return dateEnd;
	}

	public String getItems() {
		return items;
	}
}
