/*
 * Response body for a car's live state: position, remaining charge, time and range left, charging
 * mode, and input voltage and current. Each value is a String, and each getter and setter copies
 * the field as is.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * Every field starts non-null: powerRemains starts at "0" and the others at an empty string. A
 * reader that parses powerRemains before any value is set therefore gets 0.
 */
public class CarStatusResponseModel extends ResponseBaseModel {

    /**
     * 交流
     */
    public static final String STATUS_AC = "AC";

    /**
     * 直流
     */
    public static final String STATUS_DC = "DC";

    /**
     * 未充电
     */
    public static final String STATUS_NONE = "NONE";
	// 经度 
	private String lon = "";
	//纬度
	private String lat = "";
	// 剩余电量
	private String powerRemains = "0";
	// 剩余充电时间  时间格式（时:分）
	private String lastingTime = "";
	// 剩余公里
	private String lastingRange = "";
	// 充电状态  AC:交流充电   DC:直流充电    NONE:未充电
	private String rechargingStatus = "";
	private String timeRemains = "";
	// 输入电压(单位：V)
	private String voltage = "";
	// 输入电流(单位：A)
	private String ampere = "";

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getPowerRemains() {
		return powerRemains;
	}

	/**
	 * A null passed here replaces the "0" default, so numeric parsing of the getter's result must
	 * then handle null.
	 */
	public void setPowerRemains(String powerRemains) {
		this.powerRemains = powerRemains;
	}

	public String getLastingTime() {
		return lastingTime;
	}

	public void setLastingTime(String lastingTime) {
		this.lastingTime = lastingTime;
	}

	public String getLastingRange() {
		return lastingRange;
	}

	public void setLastingRange(String lastingRange) {
		this.lastingRange = lastingRange;
	}

	/**
	 * Compare the result with STATUS_AC, STATUS_DC or STATUS_NONE using equals. The initial empty
	 * string matches none of them, so callers meet a fourth case until the field is set.
	 */
	public String getRechargingStatus() {
		return rechargingStatus;
	}

	public void setRechargingStatus(String rechargingStatus) {
		this.rechargingStatus = rechargingStatus;
	}

	public String getTimeRemains() {
		return timeRemains;
	}

	public void setTimeRemains(String timeRemains) {
		this.timeRemains = timeRemains;
	}

	
	public String getVoltage() {
		return voltage;
	}

	public void setVoltage(String voltage) {
		this.voltage = voltage;
	}

	public String getAmpere() {
		return ampere;
	}

	public void setAmpere(String ampere) {
		this.ampere = ampere;
	}
	

}
