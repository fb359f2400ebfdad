package cn.torderix.mobile.xinnengyuan.model.response;

import java.util.List;

/**
 * Mileage statistics: chart points plus totals. The totals are text and are only shown, never
 * parsed.
 */
public class MileAccountListResponseModel extends ResponseBaseModel {

	private List<MileAccountResponseModel> chartDatas;
	private String totalMileage;
	private String totalTime;
	private String averPowerConsu;
	private String averSpeed;

	public List<MileAccountResponseModel> getChartDatas() {
		return chartDatas;
	}

	public String getTotalMileage() {
		return totalMileage;
	}

	public String getTotalTime() {
		return totalTime;
	}

	public String getAverPowerConsu() {
		return averPowerConsu;
	}

	public String getAverSpeed() {
		return averSpeed;
	}
}
