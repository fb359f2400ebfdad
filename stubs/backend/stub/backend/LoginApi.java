/* Stand-in for the app's backend: log-in, registration and password calls — server time, log in,
 * "already taken" check, SMS codes, password change/reset, register, bind a new phone. */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class LoginApi {

	void register(Backend b) {
		b.newEnergy("COMMON0001", false, this::serverTime);
		b.newEnergy("BQXNY0001", false, this::login);
		b.newEnergy("BQXNY0002", false, this::check);
		b.newEnergy("BQXNY0017", false, this::bindPhone);
		b.cloud("C1018", this::smsCode);
		b.cloud("C1004", this::password);
		b.cloud("C1024", this::registerUser);
	}

	/** SysTimeResponseModel reads isSuccessful and resultData from the object under body.resultData */
	private JsonElement serverTime(Backend.Call c) {
		JsonObject o = new JsonObject();
		o.addProperty("isSuccessful", "true");
		o.addProperty("resultData", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		return o;
	}

	/** username may also be the phone; the password comes as typed, inside the encrypted body */
	private JsonElement login(Backend.Call c) {
		if (c.s("username").isEmpty() || !c.body.has("password")) {
			return c.fail("用户名或密码为空");
		}
		Store.User u = c.store.getUser(c.s("username"));
		if (u == null) {
			u = c.store.userByPhone(c.s("username"));
		}
		JsonObject o = new JsonObject();
		if (u != null && u.password.equals(c.s("password"))) {
			o.addProperty("isLogined", "true");
			o.addProperty("username", u.username);
			o.addProperty("userid", u.userid);
		} else {
			o.addProperty("isLogined", "false");
		}
		return o;
	}

	/** resultData.resultData "true" when the name or phone is already taken */
	private JsonElement check(Backend.Call c) {
		String field = c.s("field");
		boolean taken;
		if ("CUSTOMER_LOGINNAME".equals(field)) {
			taken = c.store.getUser(c.s("value")) != null;
		} else if ("CUSTOMER_MOBILEPHONE".equals(field) || "CUSTOMER_LOGINPHONE".equals(field)) {
			taken = c.store.userByPhone(c.s("value")) != null;
		} else {
			return c.fail("不支持的校验字段");
		}
		JsonObject o = new JsonObject();
		o.addProperty("resultData", String.valueOf(taken));
		return o;
	}

	/** type "1" register/bind: 4 phone registered, else 1 sent; type "2" reset: 2 not registered, else 1 sent */
	private JsonElement smsCode(Backend.Call c) {
		String mobile = c.s("mobile");
		String type = c.s("type");
		boolean registered = c.store.userByPhone(mobile) != null;
		int result;
		if (mobile.isEmpty()) {
			result = 0;
		} else if ("1".equals(type)) {
			result = registered ? 4 : 1;
		} else if ("2".equals(type)) {
			result = registered ? 1 : 2;
		} else {
			result = 0;
		}
		if (result == 1) {
			c.store.makeSmsCode(mobile, type);
		}
		JsonObject o = new JsonObject();
		o.addProperty("result", result);
		return o;
	}

	/**
	 * type "1" change: "2" old password wrong, "1" changed; type "3" verify the reset code: "4" right,
	 * "3" wrong (the code stays usable); type "2" reset: "1" changed, "3" wrong code; "0" otherwise.
	 */
	private JsonElement password(Backend.Call c) {
		String type = c.s("type");
		String result = "0";
		if ("1".equals(type)) {
			Store.User u = c.user();
			if (u != null) {
				if (!u.password.equals(c.s("oldPassword"))) {
					result = "2";
				} else {
					u.password = c.s("newPassword");
					result = "1";
				}
			}
		} else if ("3".equals(type)) {
			result = c.store.checkSmsCode(c.s("mobilePhone"), "2", c.s("code"), false) ? "4" : "3";
		} else if ("2".equals(type)) {
			Store.User u = c.store.userByPhone(c.s("mobilePhone"));
			if (!c.store.checkSmsCode(c.s("mobilePhone"), "2", c.s("code"), false)) {
				result = "3";
			} else if (u != null) {
				c.store.checkSmsCode(c.s("mobilePhone"), "2", c.s("code"), true);
				u.password = c.s("newPassword");
				result = "1";
			}
		}
		return Backend.result(result);
	}

	/** "2" wrong SMS code, "4" name or phone taken, "3" VIN not 17 characters, "1" user and car stored */
	private JsonElement registerUser(Backend.Call c) {
		String mobile = c.s("mobile");
		String result;
		if (!c.store.checkSmsCode(mobile, "1", c.s("code"), false)) {
			result = "2";
		} else if (c.s("username").isEmpty() || c.user() != null || c.store.userByPhone(mobile) != null) {
			result = "4";
		} else if (c.s("vin").length() != 17) {
			result = "3";
		} else {
			c.store.checkSmsCode(mobile, "1", c.s("code"), true);
			Store.User u = new Store.User();
			u.username = c.s("username");
			u.password = c.s("password");
			u.phone = mobile;
			u.name = c.s("name");
			u.sex = c.s("sex");
			u.birthday = Store.millis(c.s("birthday"));
			u.address = c.s("address");
			u.maritalStatus = c.s("maritalStatus");
			u.familyMember = c.s("familyMember");
			u.vocation = AccountApi.nameById(c.store, "vocations", c.s("vocation"), "");
			u.profession = AccountApi.nameById(c.store, "professions", c.s("profession"), "");
			u.license = "0";
			u.inspection = "0";
			u.picUrl = "";
			u.companyId = "";
			u.companyLevel = "";
			u.car.carNo = c.s("lpn");
			u.car.vin = c.s("vin");
			u.car.engine = c.s("engine");
			u.car.buyDate = Store.millis(c.s("buyTime"));
			AccountApi.setCarType(c.store, u.car, c.s("carTypeId"), c.s("carModelTypeId"));
			c.store.addUser(u);
			result = "1";
		}
		return Backend.result(result);
	}

	/** encrypted body with the password as typed: it and the new phone's SMS code must be right */
	private JsonElement bindPhone(Backend.Call c) {
		Store.User u = c.user();
		if (u == null) {
			return c.fail("用户不存在");
		}
		if (!u.password.equals(c.s("password"))) {
			return c.fail("密码错误");
		}
		if (!c.store.checkSmsCode(c.s("mobilePhone"), "1", c.s("smsValidCode"), true)) {
			return c.fail("验证码错误");
		}
		u.phone = c.s("mobilePhone");
		return new JsonObject();
	}
}
