package cn.torderix.mobile.xinnengyuan.model.response;

import java.util.List;

/**
 * Weather of one day. The reply holds today in its own fields and the next days in weatherList;
 * WeatherActivity inserts the reply itself at index 0 of that list.
 */
public class WeatherResponseModel extends ResponseBaseModel {

	private String city;
	private String temperature;
	private String temperatureH;
	private String temperatureL;
	private int weather; // icon number from 1
	private String weatherText;
	private String washCar;
	private String aqi;
	private String quality;
	private long date; // epoch milliseconds
	private String day;
	private String light;
	private String wind;
	/**
	 * Null when the reply has no list. WeatherActivity reads five entries after inserting the reply,
	 * so the list needs at least five.
	 */
	private List<WeatherResponseModel> weatherList;

	public String getCity() {
		return city;
	}

	public String getTemperature() {
		return temperature;
	}

	public String getTemperatureH() {
		return temperatureH;
	}

	public String getTemperatureL() {
		return temperatureL;
	}

	public int getWeather() {
		return weather;
	}

	public String getWeatherText() {
		return weatherText;
	}

	public String getWashCar() {
		return washCar;
	}

	public String getAqi() {
		return aqi;
	}

	public String getQuality() {
		return quality;
	}

	public long getDate() {
		return date;
	}

	public String getDay() {
		return day;
	}

	public String getLight() {
		return light;
	}

	public String getWind() {
		return wind;
	}

	public List<WeatherResponseModel> getWeatherList() {
		return weatherList;
	}
}
