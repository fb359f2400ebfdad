package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * Weather summary for the home screen. WeatherActivity also builds one from a WeatherResponseModel
 * with the setters below, so their types match that class's getters.
 */
public class MainWeatherResponseModel extends ResponseBaseModel {

	/**
	 * 0 means no weather was found; WeatherActivity sets 1.
	 */
	private int result;
	private String city;
	private String temperature;
	private String temperatureH;
	private String temperatureL;
	/**
	 * Icon number from 1; values outside the icon table show no icon.
	 */
	private int weather;
	private String weatherText;
	private String washCar;
	private String driveCar;
	private String astrictCar;
	private String aqi;
	private String quality;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getCity() {
		return city;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getTemperatureH() {
		return temperatureH;
	}

	public void setTemperatureH(String temperatureH) {
		this.temperatureH = temperatureH;
	}

	public String getTemperatureL() {
		return temperatureL;
	}

	public void setTemperatureL(String temperatureL) {
		this.temperatureL = temperatureL;
	}

	public int getWeather() {
		return weather;
	}

	public void setWeather(int weather) {
		this.weather = weather;
	}

	public String getWeatherText() {
		return weatherText;
	}

	public void setWeatherText(String weatherText) {
		this.weatherText = weatherText;
	}

	public String getWashCar() {
		return washCar;
	}

	public void setWashCar(String washCar) {
		this.washCar = washCar;
	}

	public String getDriveCar() {
		return driveCar;
	}

	public String getAstrictCar() {
		return astrictCar;
	}

	public String getAqi() {
		return aqi;
	}

	public void setAqi(String aqi) {
		this.aqi = aqi;
	}

	public String getQuality() {
		return quality;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}
}
