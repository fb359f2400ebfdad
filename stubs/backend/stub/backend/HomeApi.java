/* Stand-in for the app's backend: start and home screen calls — splash ads, current version, home
 * ads, weather (home panel and the weather screen), push device number, usage statistics, other apps. */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;

class HomeApi {

	private static final String[] DAYS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
	/** the members the home weather panel reads, besides result */
	private static final String[] HOME_WEATHER = { "city", "temperature", "temperatureH", "temperatureL", "weather",
			"weatherText", "washCar", "driveCar", "astrictCar", "aqi", "quality" };
	/** the members of one day of the weather screen, besides city, date, day and weatherList */
	private static final String[] DAY_WEATHER = { "temperature", "temperatureH", "temperatureL", "weather",
			"weatherText", "washCar", "aqi", "quality", "light", "wind" };

	void register(Backend b) {
		b.cloud("C1041", c -> absolute(c, c.store.list("splashAds"), "pictureUrl"));
		b.cloud("C1030", this::version);
		b.cloud("C1016", c -> absolute(c, c.store.list("homeAds"), "pciture", "url"));
		b.cloud("C1019", this::homeWeather);
		b.cloud("C1002", this::weather);
		b.cloud("C1001", this::device);
		b.cloud("C1029", c -> absolute(c, c.store.list("otherApps"), "programUrl", "picUrl"));
		b.statistics("C1099", this::statistics);
	}

	/** a copy of the rows with the named members turned into absolute URLs */
	private static JsonArray absolute(Backend.Call c, JsonArray rows, String... members) {
		JsonArray copy = new JsonArray();
		for (JsonElement e : rows) {
			JsonObject row = e.getAsJsonObject().deepCopy();
			for (String m : members) {
				if (row.has(m)) {
					row.addProperty(m, c.url(row.get(m).getAsString()));
				}
			}
			copy.add(row);
		}
		return copy;
	}

	private JsonElement version(Backend.Call c) {
		JsonObject v = c.store.data("version").getAsJsonObject().deepCopy();
		v.addProperty("versionUrl", c.url(v.get("versionUrl").getAsString()));
		return v;
	}

	/** the city of the data nearest to lat/lon and its distance in metres; null when lat/lon are not numbers */
	private static JsonObject nearestCity(Backend.Call c, double[] distance) {
		double lat = Backend.number(c.s("lat")), lon = Backend.number(c.s("lon"));
		JsonObject nearest = null;
		distance[0] = Double.MAX_VALUE;
		if (Double.isNaN(lat) || Double.isNaN(lon)) {
			return null;
		}
		for (JsonElement e : c.store.list("cities")) {
			JsonObject city = e.getAsJsonObject();
			double d = Backend.metres(lat, lon, city.get("lat").getAsDouble(), city.get("lon").getAsDouble());
			if (d < distance[0]) {
				distance[0] = d;
				nearest = city;
			}
		}
		return nearest;
	}

	/** result 1 with the weather of the nearest city within 100 km; result 0 when there is none */
	private JsonElement homeWeather(Backend.Call c) {
		double[] distance = new double[1];
		JsonObject city = nearestCity(c, distance);
		JsonObject o = new JsonObject();
		if (city == null || distance[0] > 100000) {
			o.addProperty("result", 0);
			return o;
		}
		o.addProperty("result", 1);
		for (String m : HOME_WEATHER) {
			o.add(m, city.get("city".equals(m) ? "name" : m));
		}
		return o;
	}

	/** type "1" the city nearest to lat/lon, type "2" the city of cityCode; today and the next 5 days */
	private JsonElement weather(Backend.Call c) {
		JsonObject city = null;
		if ("1".equals(c.s("type"))) {
			city = nearestCity(c, new double[1]);
		} else if ("2".equals(c.s("type"))) {
			for (JsonElement e : c.store.list("cities")) {
				String code = e.getAsJsonObject().get("code").getAsString();
				if (Backend.inRegion(code, c.s("cityCode")) || Backend.inRegion(c.s("cityCode"), code)) {
					city = e.getAsJsonObject();
				}
			}
		}
		if (city == null) {
			return c.fail("没有找到该城市的天气");
		}
		Calendar day = Calendar.getInstance();
		JsonObject today = day(city, day, "今天");
		today.add("city", city.get("name"));
		JsonArray list = new JsonArray();
		for (JsonElement forecast : city.getAsJsonArray("forecast")) {
			day.add(Calendar.DAY_OF_MONTH, 1);
			list.add(day(forecast.getAsJsonObject(), day, DAYS[day.get(Calendar.DAY_OF_WEEK) - 1]));
		}
		today.add("weatherList", list);
		return today;
	}

	private static JsonObject day(JsonObject weather, Calendar date, String dayName) {
		JsonObject o = new JsonObject();
		for (String m : DAY_WEATHER) {
			o.add(m, weather.get(m));
		}
		o.addProperty("date", date.getTimeInMillis());
		o.addProperty("day", dayName);
		return o;
	}

	private JsonElement device(Backend.Call c) {
		c.store.devices().put(c.s("username"), c.s("deviceno"));
		return LoginApi.result("1");
	}

	private JsonElement statistics(Backend.Call c) {
		c.store.statistics().add(c.body);
		return LoginApi.result("1");
	}
}
