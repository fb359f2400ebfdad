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

	/** how far from every place of the country a position can lie: beyond it, the service has no weather */
	private static final double COUNTRY_REACH = 700000;

	/** the places the weather is asked for: the rows of cities, then the places table's "code name lat lon" */
	private static JsonArray places(Backend.Call c) {
		JsonArray places = new JsonArray();
		places.addAll(c.store.list("cities"));
		for (JsonElement e : c.store.list("places")) {
			String[] f = e.getAsString().split(" ");
			JsonObject place = new JsonObject();
			place.addProperty("code", f[0]);
			place.addProperty("name", f[1]);
			place.addProperty("lat", f[2]);
			place.addProperty("lon", f[3]);
			places.add(place);
		}
		return places;
	}

	/** the place nearest to lat/lon and its distance in metres; null when lat/lon are not numbers */
	private static JsonObject nearest(JsonArray places, double lat, double lon, double[] distance) {
		JsonObject nearest = null;
		distance[0] = Double.MAX_VALUE;
		if (Double.isNaN(lat) || Double.isNaN(lon)) {
			return null;
		}
		for (JsonElement e : places) {
			JsonObject place = e.getAsJsonObject();
			double d = Backend.metres(lat, lon, place.get("lat").getAsDouble(), place.get("lon").getAsDouble());
			if (d < distance[0]) {
				distance[0] = d;
				nearest = place;
			}
		}
		return nearest;
	}

	private static JsonObject nearestPlace(Backend.Call c, double[] distance) {
		return nearest(places(c), Backend.number(c.s("lat")), Backend.number(c.s("lon")), distance);
	}

	/**
	 * The weather of a place: its own row, or a copy of the nearest row of cities under the place's
	 * name; a traffic restriction is a city's own rule, so the copy has none.
	 */
	private static JsonObject weatherOf(Backend.Call c, JsonObject place) {
		if (place.has("forecast")) {
			return place;
		}
		JsonObject weather = nearest(c.store.list("cities"), place.get("lat").getAsDouble(), place.get("lon").getAsDouble(),
				new double[1]).deepCopy();
		weather.add("name", place.get("name"));
		weather.addProperty("astrictCar", "不限行");
		return weather;
	}

	/** result 1 with the weather of the nearest place, if the position lies in the country; result 0 else */
	private JsonElement homeWeather(Backend.Call c) {
		double[] distance = new double[1];
		JsonObject place = nearestPlace(c, distance);
		JsonObject o = new JsonObject();
		if (place == null || distance[0] > COUNTRY_REACH) {
			o.addProperty("result", 0);
			return o;
		}
		JsonObject city = weatherOf(c, place);
		o.addProperty("result", 1);
		for (String m : HOME_WEATHER) {
			o.add(m, city.get("city".equals(m) ? "name" : m));
		}
		return o;
	}

	/**
	 * type "1" the place nearest to lat/lon, type "2" the place of cityCode, else the first place in
	 * the region it names (a district, a province); today and the next 5 days
	 */
	private JsonElement weather(Backend.Call c) {
		JsonObject place = null;
		if ("1".equals(c.s("type"))) {
			place = nearestPlace(c, new double[1]);
		} else if ("2".equals(c.s("type"))) {
			String wanted = c.s("cityCode");
			for (JsonElement e : places(c)) {
				JsonObject p = e.getAsJsonObject();
				String code = p.get("code").getAsString();
				if (code.equals(wanted)) {
					place = p;
					break;
				}
				if (place == null && (Backend.inRegion(code, wanted) || Backend.inRegion(wanted, code))) {
					place = p;
				}
			}
		}
		if (place == null) {
			return c.fail("没有找到该城市的天气");
		}
		JsonObject city = weatherOf(c, place);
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
		return Backend.result("1");
	}

	private JsonElement statistics(Backend.Call c) {
		c.store.statistics().add(c.body);
		return Backend.result("1");
	}
}
