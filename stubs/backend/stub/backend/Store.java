/* Stand-in for the app's backend: its records. Users, the lists the backend serves and the car's
 * state come from the data file (the resource /backend-data.json, or the file named by the system
 * property xny.backend.data); the calls then change users and add the records kept here. The SMS
 * codes it makes are printed to stdout as "[SMS] <phone> <code>", standing in for the SMS gateway. */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

	public static class User {
		public String username, password, userid, phone, name, sex;
		/** birthday, license, inspection: epoch milliseconds as text, "0" when unset */
		public String birthday, license, inspection;
		/** city code */
		public String address;
		public String maritalStatus, familyMember;
		/** names, not ids */
		public String vocation, profession;
		public String picUrl, companyId, companyLevel;
		public Car car = new Car();
		public Insurance insurance = new Insurance();
		public int score;
		public List<ScoreRow> scoreHistory = new ArrayList<ScoreRow>();
	}

	public static class Car {
		public String carNo = "", engine = "", vin = "", typeId = "", typeName = "", carModelTypeId = "",
				carModelType = "";
		/** epoch milliseconds as text */
		public String buyDate = "0";
	}

	public static class Insurance {
		public String name = "";
		/** epoch milliseconds as text */
		public String date = "0", dateEnd = "0";
		public String items = "";
	}

	public static class ScoreRow {
		public String type, score, description, createdTime;
	}

	private final JsonObject data;
	private final List<User> users = new ArrayList<User>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, String> lastSms = new HashMap<String, String>();
	private final List<JsonObject> bookings = new ArrayList<JsonObject>();
	private final List<JsonObject> feedback = new ArrayList<JsonObject>();
	private final List<JsonObject> ratings = new ArrayList<JsonObject>();
	private final List<JsonObject> rescues = new ArrayList<JsonObject>();
	private final List<JsonObject> sends = new ArrayList<JsonObject>();
	private final List<JsonObject> statistics = new ArrayList<JsonObject>();
	private final Map<String, String> devices = new LinkedHashMap<String, String>();
	private final Map<String, byte[]> uploads = new LinkedHashMap<String, byte[]>();
	private final Map<String, Integer> calls = new HashMap<String, Integer>();
	private final SecureRandom random = new SecureRandom();

	public Store() throws IOException {
		String path = System.getProperty("xny.backend.data");
		InputStream in = path != null ? new FileInputStream(path) : Store.class.getResourceAsStream("/backend-data.json");
		if (in == null) {
			throw new IOException("backend-data.json is not on the class path");
		}
		Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
		try {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		} finally {
			reader.close();
		}
		Gson gson = new Gson();
		for (JsonElement e : data.getAsJsonArray("users")) {
			User u = gson.fromJson(e, User.class);
			u.birthday = millis(u.birthday);
			u.license = millis(u.license);
			u.inspection = millis(u.inspection);
			u.car.buyDate = millis(u.car.buyDate);
			u.insurance.date = millis(u.insurance.date);
			u.insurance.dateEnd = millis(u.insurance.dateEnd);
			users.add(u);
		}
	}

	/** "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" as epoch milliseconds text; other text as it is ("0" for null or "") */
	static String millis(String date) {
		if (date == null || date.isEmpty()) {
			return "0";
		}
		if (!date.contains("-")) {
			return date;
		}
		try {
			String pattern = date.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
			return String.valueOf(new SimpleDateFormat(pattern).parse(date).getTime());
		} catch (ParseException e) {
			return date;
		}
	}

	/** a member of the data file (read it, do not change it) */
	JsonElement data(String name) {
		return data.get(name);
	}

	JsonArray list(String name) {
		return data.getAsJsonArray(name);
	}

	/** the row of the named list whose member key equals value, or null */
	JsonObject find(String list, String key, String value) {
		for (JsonElement e : list(list)) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(key) && o.get(key).getAsString().equals(value)) {
				return o;
			}
		}
		return null;
	}

	public synchronized User getUser(String username) {
		for (User u : users) {
			if (u.username.equals(username)) {
				return u;
			}
		}
		return null;
	}

	public synchronized User userByPhone(String phone) {
		for (User u : users) {
			if (u.phone != null && u.phone.equals(phone)) {
				return u;
			}
		}
		return null;
	}

	public synchronized User userByPlate(String carNo) {
		for (User u : users) {
			if (u.car.carNo.equals(carNo)) {
				return u;
			}
		}
		return null;
	}

	synchronized User addUser(User u) {
		int max = 10000;
		for (User other : users) {
			try {
				max = Math.max(max, Integer.parseInt(other.userid));
			} catch (NumberFormatException e) {
				// a user id that is not a number takes no part in numbering
			}
		}
		u.userid = String.valueOf(max + 1);
		users.add(u);
		return u;
	}

	/** makes a new 6 digit code for the phone and purpose ("1" register/bind, "2" password reset) and "sends" it */
	synchronized String makeSmsCode(String phone, String purpose) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone + "/" + purpose, code);
		lastSms.put(phone, code);
		System.out.println("[SMS] " + phone + " " + code);
		return code;
	}

	/** whether code is the phone's current code for the purpose; consume uses it up */
	synchronized boolean checkSmsCode(String phone, String purpose, String code, boolean consume) {
		String key = phone + "/" + purpose;
		boolean right = code != null && code.equals(smsCodes.get(key));
		if (right && consume) {
			smsCodes.remove(key);
		}
		return right;
	}

	public synchronized String lastSmsCode(String phone) {
		return lastSms.get(phone);
	}

	public synchronized List<JsonObject> bookings() {
		return bookings;
	}

	public synchronized List<JsonObject> feedback() {
		return feedback;
	}

	public synchronized List<JsonObject> ratings() {
		return ratings;
	}

	public synchronized List<JsonObject> rescues() {
		return rescues;
	}

	public synchronized List<JsonObject> sends() {
		return sends;
	}

	public synchronized List<JsonObject> statistics() {
		return statistics;
	}

	/** user name → push device number */
	public synchronized Map<String, String> devices() {
		return devices;
	}

	synchronized void called(String code) {
		Integer n = calls.get(code);
		calls.put(code, n == null ? 1 : n + 1);
	}

	/** how often a code has been called */
	public synchronized int calls(String code) {
		Integer n = calls.get(code);
		return n == null ? 0 : n;
	}

	/** stored file name → bytes, served under /files/uploads/ */
	public synchronized Map<String, byte[]> uploads() {
		return uploads;
	}
}
