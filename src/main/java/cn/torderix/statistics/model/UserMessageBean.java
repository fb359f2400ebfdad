package cn.torderix.statistics.model;

/**
 * One usage record, kept in preferences as JSON and uploaded. The times are epoch milliseconds as
 * text and are parsed with Long.parseLong.
 */
public class UserMessageBean {

	private String startTime;
	private String endTime;
	private String effectTime; // milliseconds actually spent, as text
	private String type; // "4" other app, "5" advert, "6" function
	private String name;
	private int functionType; // 1 or 2, as passed to onFunctionCreate

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEffectTime() {
		return effectTime;
	}

	public void setEffectTime(String effectTime) {
		this.effectTime = effectTime;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getFunctionType() {
		return functionType;
	}

	public void setFunctionType(int functionType) {
		this.functionType = functionType;
	}
}
