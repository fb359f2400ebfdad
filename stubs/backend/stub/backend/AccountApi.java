/* Stand-in for the app's backend: account calls — vocation, profession and car type lists, profile,
 * feedback, points, insurance, usual 4S shop and the car's base data. */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class AccountApi {

	void register(Backend b) {
		b.cloud("C1043", c -> c.store.list("vocations"));
		b.cloud("C1044", c -> c.store.list("professions"));
		b.cloud("C1022", this::carTypes);
		b.cloud("C1042", this::configurations);
		b.cloud("C1006", this::account);
		b.cloud("C1007", this::updateAccount);
		b.cloud("C1005", this::feedback);
		b.cloud("C1009", this::insurance);
		b.cloud("C1010", this::updateInsurance);
		b.cloud("C1015", this::shops);
		b.cloud("C1011", this::setShop);
		b.cloud("C1008", this::car);
		b.cloud("C1017", this::updateCar);
		b.newEnergy("BQXNY0011", true, this::score);
		b.newEnergy("BQXNY0012", true, this::scoreHistory);
	}

	/** the name of the row of list with this id; def when there is none */
	static String nameById(Store store, String list, String id, String def) {
		JsonObject row = store.find(list, "id", id);
		return row == null ? def : row.get("name").getAsString();
	}

	/** sets the car's type and configuration ids and their names */
	static void setCarType(Store store, Store.Car car, String typeId, String carModelTypeId) {
		car.typeId = typeId;
		car.carModelTypeId = carModelTypeId;
		JsonObject type = store.find("carTypes", "id", typeId);
		car.typeName = type == null ? "" : type.get("name").getAsString();
		car.carModelType = "";
		if (type != null) {
			for (JsonElement e : type.getAsJsonArray("configurations")) {
				if (e.getAsJsonObject().get("carModelType").getAsString().equals(carModelTypeId)) {
					car.carModelType = e.getAsJsonObject().get("name").getAsString();
				}
			}
		}
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	private JsonElement carTypes(Backend.Call c) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : c.store.list("carTypes")) {
			JsonObject row = new JsonObject();
			row.add("id", e.getAsJsonObject().get("id"));
			row.add("name", e.getAsJsonObject().get("name"));
			rows.add(row);
		}
		return Backend.array(rows);
	}

	private JsonElement configurations(Backend.Call c) {
		JsonObject type = c.store.find("carTypes", "id", c.s("carTypeId"));
		return type == null ? Backend.array(new ArrayList<JsonObject>()) : type.getAsJsonArray("configurations");
	}

	private JsonElement account(Backend.Call c) {
		Store.User u = c.user();
		if (u == null) {
			return c.fail("用户不存在");
		}
		JsonObject o = new JsonObject();
		o.addProperty("name", text(u.name));
		o.addProperty("sex", text(u.sex));
		o.addProperty("maritalStatus", text(u.maritalStatus));
		o.addProperty("address", text(u.address));
		o.addProperty("phoneNum", text(u.phone));
		o.addProperty("familyMember", text(u.familyMember));
		o.addProperty("birthday", text(u.birthday));
		o.addProperty("license", text(u.license));
		o.addProperty("inspection", text(u.inspection));
		o.addProperty("vocation", text(u.vocation));
		o.addProperty("profession", text(u.profession));
		o.addProperty("picUrl", c.url(text(u.picUrl)));
		o.addProperty("companyId", text(u.companyId));
		o.addProperty("companyLevel", text(u.companyLevel));
		o.addProperty("carInfo", (u.car.typeName + " " + u.car.carNo).trim());
		o.addProperty("insurance", u.insurance.name);
		o.addProperty("car4sInfo", nameById(c.store, "shops", text(u.companyId), ""));
		return o;
	}

	/** vocation and profession come as ids and are kept as names; "0" when the phone is another user's */
	private JsonElement updateAccount(Backend.Call c) {
		Store.User u = c.user();
		Store.User phoneOwner = c.store.userByPhone(c.s("phoneNum"));
		if (u == null || phoneOwner != null && phoneOwner != u) {
			return Backend.result("0");
		}
		u.name = c.s("name");
		u.sex = c.s("sex");
		u.birthday = Store.millis(c.s("birthday"));
		u.phone = c.s("phoneNum");
		u.vocation = nameById(c.store, "vocations", c.s("vocation"), u.vocation);
		u.profession = nameById(c.store, "professions", c.s("profession"), u.profession);
		u.maritalStatus = c.s("maritalStatus");
		u.familyMember = c.s("familyMember");
		u.address = c.s("address");
		u.license = Store.millis(c.s("licenseDate"));
		u.inspection = Store.millis(c.s("inspection"));
		return Backend.result("1");
	}

	private JsonElement feedback(Backend.Call c) {
		if (c.user() == null || c.s("suggestions").trim().isEmpty()) {
			return Backend.result("0");
		}
		JsonObject row = new JsonObject();
		row.addProperty("username", c.s("username"));
		row.addProperty("phone", c.s("phone"));
		row.addProperty("suggestions", c.s("suggestions"));
		row.addProperty("time", System.currentTimeMillis());
		c.store.feedback().add(row);
		return Backend.result("1");
	}

	private JsonElement score(Backend.Call c) {
		JsonObject o = new JsonObject();
		o.addProperty("score", String.valueOf(c.user().score));
		return o;
	}

	private JsonElement scoreHistory(Backend.Call c) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (Store.ScoreRow r : c.user().scoreHistory) {
			JsonObject row = new JsonObject();
			row.addProperty("type", r.type);
			row.addProperty("score", r.score);
			row.addProperty("description", r.description);
			row.addProperty("createdTime", r.createdTime);
			rows.add(row);
		}
		return Backend.rows(Backend.page(rows, c.i("page", 1), c.i("pageSize", 10)));
	}

	private JsonElement insurance(Backend.Call c) {
		Store.User u = c.user();
		if (u == null) {
			return c.fail("用户不存在");
		}
		JsonObject o = new JsonObject();
		o.addProperty("name", u.insurance.name);
		o.addProperty("date", Long.parseLong(u.insurance.date));
		o.addProperty("dateEnd", Long.parseLong(u.insurance.dateEnd));
		o.addProperty("items", u.insurance.items);
		return o;
	}

	private JsonElement updateInsurance(Backend.Call c) {
		Store.User u = c.user();
		if (u == null) {
			return Backend.result("0");
		}
		u.insurance.name = c.s("name");
		u.insurance.items = c.s("items");
		u.insurance.date = Store.millis(c.s("date"));
		u.insurance.dateEnd = Store.millis(c.s("dateEnd"));
		return Backend.result("1");
	}

	/** by id when given; else by region code (a city's or a province's), province/city names and a name keyword; 10 a page */
	private JsonElement shops(Backend.Call c) {
		String id = c.s("id");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : c.store.list("shops")) {
			JsonObject shop = e.getAsJsonObject();
			if (!id.isEmpty()) {
				if (!id.equals(shop.get("id").getAsString())) {
					continue;
				}
			} else if (!c.s("cityCode").isEmpty() && !Backend.inRegion(c.s("cityCode"), shop.get("cityCode").getAsString())
					|| !c.s("province").isEmpty() && !c.s("province").equals(shop.get("province").getAsString())
					|| !c.s("city").isEmpty() && !c.s("city").equals(shop.get("city").getAsString())
					|| !shop.get("name").getAsString().contains(c.s("name"))) {
				continue;
			}
			JsonObject row = shop.deepCopy();
			row.addProperty("picUrl", c.url(shop.get("picUrl").getAsString()));
			rows.add(row);
		}
		return Backend.array(Backend.page(rows, c.i("page", 1), 10));
	}

	private JsonElement setShop(Backend.Call c) {
		Store.User u = c.user();
		if (u == null || c.store.find("shops", "id", c.s("id")) == null) {
			return Backend.result("0");
		}
		u.companyId = c.s("id");
		return Backend.result("1");
	}

	private JsonElement car(Backend.Call c) {
		Store.User u = c.user();
		if (u == null) {
			return c.fail("用户不存在");
		}
		JsonObject o = new JsonObject();
		o.addProperty("buyDate", Long.parseLong(u.car.buyDate));
		o.addProperty("carNo", u.car.carNo);
		o.addProperty("engine", u.car.engine);
		o.addProperty("vin", u.car.vin);
		o.addProperty("typeName", u.car.typeName);
		o.addProperty("carModelType", u.car.carModelType);
		return o;
	}

	private JsonElement updateCar(Backend.Call c) {
		Store.User u = c.user();
		if (u == null) {
			return Backend.result("0");
		}
		u.car.carNo = c.s("carNo");
		u.car.buyDate = Store.millis(c.s("buyDate"));
		u.car.engine = c.s("engine");
		u.car.vin = c.s("vin");
		setCarType(c.store, u.car, c.s("typeId"), c.s("carModelTypeId"));
		return Backend.result("1");
	}
}
