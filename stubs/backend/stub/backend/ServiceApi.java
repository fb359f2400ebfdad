/* Stand-in for the app's backend: service calls — rescue reports, maintenance booking and its
 * history, traffic violations, and the rating of a service (query and submit, by message id). */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ServiceApi {

	void register(Backend b) {
		b.cloud("C1020", this::rescue);
		b.cloud("C1012", this::violations);
		b.cloud("C1023", this::rating);
		b.cloud("C1021", this::rate);
		b.newEnergy("BQXNY0013", true, this::book);
		b.newEnergy("BQXNY0010", true, this::bookings);
	}

	private JsonElement rescue(Backend.Call c) {
		JsonObject row = new JsonObject();
		for (String m : new String[] { "username", "lon", "lat", "remark", "address", "type" }) {
			row.addProperty(m, c.s(m));
		}
		row.addProperty("time", System.currentTimeMillis());
		c.store.rescues().add(row);
		return Backend.result("1");
	}

	/** the plate's violations; errmessage "车辆信息有误" unless a stored car has that plate, engine number and VIN */
	private JsonElement violations(Backend.Call c) {
		Store.User owner = c.store.userByPlate(c.s("carNo"));
		JsonObject o = new JsonObject();
		JsonArray list = new JsonArray();
		if (owner == null || !owner.car.engine.equalsIgnoreCase(c.s("engineNo").trim())
				|| !owner.car.vin.equalsIgnoreCase(c.s("vin").trim())) {
			o.addProperty("errmessage", "车辆信息有误");
		} else {
			o.addProperty("errmessage", "");
			JsonElement rows = c.store.data("violations").getAsJsonObject().get(owner.car.carNo);
			for (JsonElement e : rows == null ? new JsonArray() : rows.getAsJsonArray()) {
				JsonObject row = e.getAsJsonObject().deepCopy();
				row.addProperty("date", Long.parseLong(Store.millis(row.get("date").getAsString())));
				list.add(row);
			}
		}
		o.add("list", list);
		return o;
	}

	/** {"isBizSuccessful":"true"} when the booking is stored with its shop's name; "false" without a known shop */
	private JsonElement book(Backend.Call c) {
		JsonObject shop = c.store.find("shops", "id", c.s("acId"));
		JsonObject o = new JsonObject();
		if (c.s("acId").isEmpty() || shop == null) {
			o.addProperty("isBizSuccessful", "false");
			return o;
		}
		JsonObject row = new JsonObject();
		for (String m : new String[] { "username", "acId", "serviceType", "currentMileage", "appointmentDate" }) {
			row.addProperty(m, c.s(m));
		}
		row.add("acName", shop.get("name"));
		row.addProperty("createdTime", System.currentTimeMillis());
		c.store.bookings().add(row);
		o.addProperty("isBizSuccessful", "true");
		return o;
	}

	/** the user's bookings, newest first: createdTime "yyyy-MM-dd HH:mm", acName, description */
	private JsonElement bookings(Backend.Call c) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject booking : c.store.bookings()) {
			if (!booking.get("username").getAsString().equals(c.s("username"))) {
				continue;
			}
			String service = booking.get("serviceType").getAsString();
			service = "MAINTAINING".equals(service) ? "保养" : "ROUTINE".equals(service) ? "维修" : "ANHOUR".equals(service) ? "快修" : "预约";
			JsonObject row = new JsonObject();
			row.addProperty("createdTime", format.format(new Date(booking.get("createdTime").getAsLong())));
			row.add("acName", booking.get("acName"));
			row.addProperty("description", service + "，预约日期 " + booking.get("appointmentDate").getAsString() + "，当前里程 "
					+ booking.get("currentMileage").getAsString() + " 公里");
			rows.add(0, row);
		}
		return Backend.rows(Backend.page(rows, c.i("page", 1), c.i("pageSize", 10)));
	}

	/** the stored rating of message id */
	private JsonElement rating(Backend.Call c) {
		for (JsonObject r : c.store.ratings()) {
			if (r.get("id").getAsString().equals(c.s("id"))) {
				JsonObject o = new JsonObject();
				for (String m : new String[] { "time", "evaluate", "evaluateOne", "evaluateTwo", "evaluateThree", "contents" }) {
					o.add(m, r.get(m));
				}
				return o;
			}
		}
		return c.fail("没有评价信息");
	}

	/** stores the rating of message id (replacing an earlier one) */
	private JsonElement rate(Backend.Call c) {
		if (c.s("id").isEmpty()) {
			return Backend.result("0");
		}
		JsonObject row = new JsonObject();
		for (String m : new String[] { "username", "id", "type", "evaluate", "evaluateOne", "evaluateTwo", "evaluateThree", "contents" }) {
			row.addProperty(m, c.s(m));
		}
		row.addProperty("time", System.currentTimeMillis());
		c.store.ratings().removeIf(r -> r.get("id").getAsString().equals(c.s("id")));
		c.store.ratings().add(row);
		return Backend.result("1");
	}
}
