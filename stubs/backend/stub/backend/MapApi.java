/* Stand-in for the app's backend: place searches — charging stations near a point, 4S shops and
 * service providers near a point or in a region, dealers and service stations (agency search). */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class MapApi {

	void register(Backend b) {
		b.newEnergy("BQXNY0008", true, this::chargers);
		b.newEnergy("BQXNY0009", true, this::serviceProviders);
		b.cloud("C1032", this::dealers);
	}

	/** stations within range metres of lon/lat, nearest first, page (from 1) of pageSize */
	private JsonElement chargers(Backend.Call c) {
		double lat = Backend.number(c.s("lat")), lon = Backend.number(c.s("lon"));
		if (Double.isNaN(lat) || Double.isNaN(lon)) {
			return c.fail("位置信息有误");
		}
		double range = Backend.number(c.s("range"));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		List<Double> distances = new ArrayList<Double>();
		for (JsonElement e : c.store.list("chargers")) {
			JsonObject station = e.getAsJsonObject();
			double d = Backend.metres(lat, lon, station.get("lat").getAsDouble(), station.get("lon").getAsDouble());
			if (Double.isNaN(range) || d <= range) {
				insert(rows, distances, station, d);
			}
		}
		return Backend.rows(Backend.page(rows, c.i("page", 1), c.i("pageSize", 10)));
	}

	/**
	 * 4S shops within range metres of lon/lat, nearest first, or, when lon/lat are empty, those in the
	 * region areaCode; name filtered by searchKey. phone is the shop's service hot line, distance in
	 * metres (from the car without a position). page "" is 1; a pageSize of "" or "0" gives every row.
	 */
	private JsonElement serviceProviders(Backend.Call c) {
		boolean near = !c.s("lat").isEmpty() || !c.s("lon").isEmpty();
		double lat = Backend.number(c.s("lat")), lon = Backend.number(c.s("lon"));
		if (near && (Double.isNaN(lat) || Double.isNaN(lon)) || !near && c.s("areaCode").isEmpty()) {
			return c.fail("位置信息有误");
		}
		double range = Backend.number(c.s("range"));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		List<Double> distances = new ArrayList<Double>();
		for (JsonElement e : c.store.list("shops")) {
			JsonObject shop = e.getAsJsonObject();
			if (!shop.get("name").getAsString().contains(c.s("searchKey"))) {
				continue;
			}
			JsonObject row = new JsonObject();
			row.add("name", shop.get("name"));
			row.add("address", shop.get("address"));
			row.add("lat", shop.get("lat"));
			row.add("lon", shop.get("lon"));
			row.add("phone", shop.get("hotLine"));
			if (near) {
				double d = Backend.metres(lat, lon, shop.get("lat").getAsDouble(), shop.get("lon").getAsDouble());
				if (Double.isNaN(range) || d <= range) {
					row.addProperty("distance", String.valueOf(Math.round(d)));
					insert(rows, distances, row, d);
				}
			} else if (Backend.inRegion(c.s("areaCode"), shop.get("cityCode").getAsString())) {
				JsonObject car = c.store.data("carState").getAsJsonObject();
				row.addProperty("distance", String.valueOf(Math.round(Backend.metres(car.get("lat").getAsDouble(),
						car.get("lon").getAsDouble(), shop.get("lat").getAsDouble(), shop.get("lon").getAsDouble()))));
				rows.add(row);
			}
		}
		return Backend.rows(Backend.page(rows, c.i("page", 1), c.i("pageSize", 0)));
	}

	/** by type ("1" dealer, "2" service station), region code or province/city names, name keyword; 10 a page */
	private JsonElement dealers(Backend.Call c) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : c.store.list("dealers")) {
			JsonObject d = e.getAsJsonObject();
			if (!c.s("type").isEmpty() && !c.s("type").equals(d.get("type").getAsString())
					|| !c.s("cityCode").isEmpty() && !Backend.inRegion(c.s("cityCode"), d.get("cityCode").getAsString())
					|| !c.s("province").isEmpty() && !c.s("province").equals(d.get("province").getAsString())
					|| !c.s("city").isEmpty() && !c.s("city").equals(d.get("city").getAsString())
					|| !d.get("name").getAsString().contains(c.s("name"))) {
				continue;
			}
			rows.add(d);
		}
		return Backend.array(Backend.page(rows, c.i("page", 1), 10));
	}

	/** adds row to rows kept in order of distance */
	private static void insert(List<JsonObject> rows, List<Double> distances, JsonObject row, double distance) {
		int at = 0;
		while (at < distances.size() && distances.get(at) <= distance) {
			at++;
		}
		rows.add(at, row);
		distances.add(at, distance);
	}
}
