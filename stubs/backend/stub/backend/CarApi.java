/* Stand-in for the app's backend: the car calls of the new-energy service — car state (the data's
 * car stands for the device), send a place to the car, eco score, mileage chart, cloud voice notes. */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

class CarApi {

	void register(Backend b) {
		b.newEnergy("BQXNY0004", true, c -> c.store.data("carState"));
		b.newEnergy("BQXNY0003", true, this::sendToCar);
		b.newEnergy("BQXNY0007", true, this::eco);
		b.newEnergy("BQXNY0006", true, this::mileage);
		b.newEnergy("BQXNY0005", true, this::voiceNotes);
	}

	/** recorded for the car; refused when lat/lon are not numbers or there is no place name */
	private JsonElement sendToCar(Backend.Call c) {
		if (Double.isNaN(Backend.number(c.s("lat"))) || Double.isNaN(Backend.number(c.s("lon")))
				|| c.s("tarName").trim().isEmpty()) {
			return c.fail("目的地信息有误");
		}
		JsonObject row = new JsonObject();
		row.addProperty("username", c.s("username"));
		row.addProperty("cooType", c.s("cooType"));
		row.addProperty("lat", c.s("lat"));
		row.addProperty("lon", c.s("lon"));
		row.addProperty("tarName", c.s("tarName"));
		row.addProperty("time", System.currentTimeMillis());
		c.store.sends().add(row);
		return new JsonObject();
	}

	/** total mileage since the car was new, its CO2 saving (0.2254 kg a km), title and ranking */
	private JsonElement eco(Backend.Call c) {
		String total = c.store.data("mileage").getAsJsonObject().getAsJsonObject("ZERO").get("totalMileage").getAsString();
		JsonObject eco = c.store.data("eco").getAsJsonObject();
		JsonObject o = new JsonObject();
		o.addProperty("totalMileage", total);
		o.add("title", eco.get("title"));
		o.add("ranking", eco.get("ranking"));
		o.addProperty("co2Discharge", new BigDecimal(total).multiply(new BigDecimal("0.2254")).setScale(1, RoundingMode.HALF_UP).toString());
		return o;
	}

	/** mileageScope ZERO (since new) or LAST (since the last reset); contentType MILEAGE, TIME or POWER */
	private JsonElement mileage(Backend.Call c) {
		JsonElement scope = c.store.data("mileage").getAsJsonObject().get(c.s("mileageScope"));
		JsonElement chart = scope == null ? null : scope.getAsJsonObject().get(c.s("contentType"));
		if (chart == null || !chart.isJsonArray()) {
			return c.fail("统计参数有误");
		}
		JsonObject s = scope.getAsJsonObject();
		JsonObject o = new JsonObject();
		o.add("chartDatas", chart);
		o.add("totalMileage", s.get("totalMileage"));
		o.add("totalTime", s.get("totalTime"));
		o.add("averPowerConsu", s.get("averPowerConsu"));
		o.add("averSpeed", s.get("averSpeed"));
		return o;
	}

	private JsonElement voiceNotes(Backend.Call c) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : c.store.list("voiceNotes")) {
			JsonObject note = e.getAsJsonObject();
			JsonObject row = new JsonObject();
			row.add("id", note.get("id"));
			row.add("upTime", note.get("upTime"));
			row.addProperty("downUrl", c.url(note.get("file").getAsString()));
			rows.add(row);
		}
		return Backend.rows(Backend.page(rows, c.i("page", 1), c.i("pageSize", 10)));
	}
}
