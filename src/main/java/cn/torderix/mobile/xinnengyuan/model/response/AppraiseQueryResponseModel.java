package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * A submitted rating. The four scores are numbers as text from 0 to 10.
 */
public class AppraiseQueryResponseModel extends ResponseBaseModel {

	private long time; // epoch milliseconds
	private String evaluate;
	private String evaluateOne;
	private String evaluateTwo;
	private String evaluateThree;
	private String contents;

	public long getTime() {
		return time;
	}

	public String getEvaluate() {
		return evaluate;
	}

	public String getEvaluateOne() {
		return evaluateOne;
	}

	public String getEvaluateTwo() {
		return evaluateTwo;
	}

	public String getEvaluateThree() {
		return evaluateThree;
	}

	public String getContents() {
		return contents;
	}
}
