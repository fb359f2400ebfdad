/*
 * Response body with environmental figures: total mileage, a title, CO2 discharge and a ranking,
 * plus the inherited common part.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

public class EnvironmentalResponseModel extends ResponseBaseModel {
	
	/**
	 * All four values, mileage, CO2 and ranking included, are held as Strings, so any arithmetic
	 * or sorting needs parsing first.
	 */
	private String totalMileage;
	
	private String title;
	
	private String co2Discharge;
	
	private String ranking;

	public String getTotalMileage() {
		return totalMileage;
	}

	public void setTotalMileage(String totalMileage) {
		this.totalMileage = totalMileage;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCo2Discharge() {
		return co2Discharge;
	}

	public void setCo2Discharge(String co2Discharge) {
		this.co2Discharge = co2Discharge;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

}
