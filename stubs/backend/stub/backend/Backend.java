/* Stand-in for the app's backend server: the HTTP side. A JDK HttpServer on 127.0.0.1 answers the
 * cloud calls (/baicController/execute.do, POST form or GET query), the new-energy calls
 * (/newenergyController/execute.do, raw JSON body or form), the usage statistics
 * (/baicController/baicOperationData.do), the avatar upload (/baicController/upload.do, multipart)
 * and serves files under /files/. A request's param is {"header":{"verificationcode","code"},"body":…};
 * a body sent as a string is AES ciphertext and is answered in kind. The calls themselves are the
 * handlers of LoginApi, AccountApi, HomeApi, CarApi, MapApi and ServiceApi, working on the Store. */
package stub.backend;

import com.android.pc.util.SecurityUtil_DES;
import com.android.pc.util.SecurityUtil_RSA;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

	static final String AES_KEY = "AES_KEY_PLACEHOLDER";
	static final String DES_KEY = "DES_KEY_PLACEHOLDER";
	/** what XNYEncryptUtil appends to the text it encrypts: "@,#$" and the time yyyyMMddHHmmss */
	private static final Pattern SUFFIX = Pattern.compile("@,#\\$\\d{14}$");

	/** one call's work: gives the reply's resultData, or calls c.fail(...) */
	interface Handler {
		JsonElement handle(Call c);
	}

	/** one call as the handlers see it */
	static final class Call {
		final String code;
		final JsonObject body;
		final Store store;
		final Backend backend;
		boolean successful = true;
		String errorMsg = "";

		Call(String code, JsonObject body, Store store, Backend backend) {
			this.code = code;
			this.body = body;
			this.store = store;
			this.backend = backend;
		}

		/** a body member as text; "" when absent or null */
		String s(String name) {
			JsonElement e = body.get(name);
			return e == null || e.isJsonNull() ? "" : e.getAsString();
		}

		/** a body member as a whole number; def when absent, empty or not a number */
		int i(String name, int def) {
			try {
				return Integer.parseInt(s(name).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}

		/** the user named by the body's username, or null */
		Store.User user() {
			return store.getUser(s("username"));
		}

		/** answers isSuccessful "false" with the message and resultData {} */
		JsonElement fail(String message) {
			successful = false;
			errorMsg = message;
			return new JsonObject();
		}

		/** "/files/x" as an absolute URL on this server; other text as it is */
		String url(String relative) {
			return backend.url(relative);
		}
	}

	private final Store store;
	private final Map<String, Handler> cloud = new HashMap<String, Handler>();
	private final Map<String, Handler> newEnergy = new HashMap<String, Handler>();
	private final Map<String, Handler> statistics = new HashMap<String, Handler>();
	private HttpServer server;

	public Backend() throws IOException {
		store = new Store();
		new LoginApi().register(this);
		new AccountApi().register(this);
		new HomeApi().register(this);
		new CarApi().register(this);
		new MapApi().register(this);
		new ServiceApi().register(this);
	}

	/** a call of …/baicController/execute.do */
	void cloud(String code, Handler h) {
		cloud.put(code, h);
	}

	/**
	 * a call of …/newenergyController/execute.do; with checkPassword the body's password
	 * (DES ciphertext of the password, "@,#$" and a time) must be the user's.
	 */
	void newEnergy(String code, final boolean checkPassword, final Handler h) {
		newEnergy.put(code, !checkPassword ? h : new Handler() {
			@Override
			public JsonElement handle(Call c) {
				Store.User u = c.user();
				if (u == null) {
					return c.fail("用户不存在");
				}
				String password = SecurityUtil_DES.decryptDES(c.s("password"), DES_KEY);
				if (password == null || !stripSuffix(password).equals(u.password)) {
					return c.fail("用户名或密码错误");
				}
				return h.handle(c);
			}
		});
	}

	/** a call of …/baicController/baicOperationData.do */
	void statistics(String code, Handler h) {
		statistics.put(code, h);
	}

	public Backend start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/baicController/execute.do", exchange -> call(exchange, cloud));
		server.createContext("/newenergyController/execute.do", exchange -> call(exchange, newEnergy));
		server.createContext("/baicController/baicOperationData.do", exchange -> call(exchange, statistics));
		server.createContext("/baicController/upload.do", this::upload);
		server.createContext("/files/", this::file);
		server.start();
		return this;
	}

	public String getHost() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public Store getStore() {
		return store;
	}

	String url(String relative) {
		return relative != null && relative.startsWith("/") ? getHost() + relative.substring(1) : relative;
	}

	static String stripSuffix(String text) {
		return SUFFIX.matcher(text).replaceFirst("");
	}

	private void call(HttpExchange exchange, Map<String, Handler> handlers) throws IOException {
		try {
			byte[] raw = exchange.getRequestBody().readAllBytes();
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			String param;
			if (type != null && type.contains("json")) {
				param = new String(raw, StandardCharsets.UTF_8);
			} else {
				Map<String, String> fields = form(exchange.getRequestURI().getRawQuery());
				fields.putAll(form(new String(raw, StandardCharsets.UTF_8)));
				param = fields.get("param");
			}
			send(exchange, 200, "application/json; charset=utf-8", answer(param, handlers).getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** the reply text for one param envelope */
	private String answer(String param, Map<String, Handler> handlers) {
		String code = "";
		JsonObject body = null;
		boolean encrypted = false;
		try {
			JsonObject envelope = JsonParser.parseString(param).getAsJsonObject();
			code = envelope.getAsJsonObject("header").get("code").getAsString();
			JsonElement b = envelope.get("body");
			if (b.isJsonPrimitive()) {
				encrypted = true;
				b = JsonParser.parseString(stripSuffix(SecurityUtil_RSA.decrypt(b.getAsString(), AES_KEY)));
			}
			body = b.getAsJsonObject();
		} catch (Exception e) {
			body = null;
		}
		Call c = new Call(code, body, store, this);
		JsonElement result;
		Handler h = handlers.get(code);
		if (body == null) {
			result = c.fail("请求格式错误");
		} else if (h == null) {
			result = c.fail("unknown code");
		} else {
			synchronized (store) {
				store.called(code);
				result = h.handle(c);
			}
		}
		JsonObject inner = new JsonObject();
		inner.addProperty("isSuccessful", String.valueOf(c.successful));
		inner.addProperty("errorMsg", c.errorMsg);
		inner.add("resultData", result == null ? new JsonObject() : result);
		JsonObject reply = new JsonObject();
		if (encrypted) {
			try {
				reply.addProperty("body", SecurityUtil_RSA.encrypt(inner.toString(), AES_KEY));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		} else {
			reply.add("body", inner);
		}
		return reply.toString();
	}

	/** multipart/form-data: text part username, file part file → stored, served under /files/uploads/ */
	private void upload(HttpExchange exchange) throws IOException {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
		Map<String, String[]> names = new HashMap<String, String[]>();
		Map<String, byte[]> parts = m.find() ? multipart(exchange.getRequestBody().readAllBytes(), m.group(1), names)
				: new HashMap<String, byte[]>();
		JsonObject result = new JsonObject();
		String username = parts.containsKey("username") ? new String(parts.get("username"), StandardCharsets.UTF_8) : "";
		byte[] file = parts.get("file");
		synchronized (store) {
			Store.User u = store.getUser(username);
			if (u == null || file == null) {
				result.addProperty("result", 0);
				result.addProperty("url", "");
			} else {
				String fileName = names.get("file")[0];
				int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
				String stored = u.username + "-" + (store.uploads().size() + 1) + (dot >= 0 ? fileName.substring(dot) : ".jpg");
				store.uploads().put(stored, file);
				u.picUrl = "/files/uploads/" + stored;
				result.addProperty("result", 1);
				result.addProperty("url", url(u.picUrl));
			}
		}
		JsonObject inner = new JsonObject();
		inner.addProperty("isSuccessful", "true");
		inner.addProperty("errorMsg", "");
		inner.add("resultData", result);
		JsonObject reply = new JsonObject();
		reply.add("body", inner);
		send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** the data's files (resources /files/…) and the uploaded ones (/files/uploads/…), bytes as stored */
	private void file(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] bytes = null;
		if (path.startsWith("/files/uploads/")) {
			synchronized (store) {
				bytes = store.uploads().get(path.substring("/files/uploads/".length()));
			}
		} else {
			InputStream in = Backend.class.getResourceAsStream(path);
			if (in != null) {
				try (InputStream file = in) {
					bytes = file.readAllBytes();
				}
			}
		}
		if (bytes == null) {
			send(exchange, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
		} else {
			send(exchange, 200, contentType(path), bytes);
		}
	}

	private static String contentType(String path) {
		String p = path.toLowerCase();
		if (p.endsWith(".png")) return "image/png";
		if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
		if (p.endsWith(".mp3")) return "audio/mpeg";
		if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
		if (p.endsWith(".html")) return "text/html; charset=utf-8";
		return "application/octet-stream";
	}

	/** parts by name; names gets each part's file name */
	private static Map<String, byte[]> multipart(byte[] body, String boundary, Map<String, String[]> names) {
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + boundary;
		int at = text.indexOf(delimiter);
		while (at >= 0 && !text.startsWith("--", at + delimiter.length())) {
			int headStart = text.indexOf("\r\n", at) + 2;
			int headEnd = text.indexOf("\r\n\r\n", headStart);
			int next = text.indexOf("\r\n" + delimiter, headEnd);
			if (headEnd < 0 || next < 0) {
				break;
			}
			String head = new String(text.substring(headStart, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
			Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
			if (name.find()) {
				parts.put(name.group(1), Arrays.copyOfRange(body, headEnd + 4, next));
				names.put(name.group(1), new String[] { fileName.find() ? fileName.group(1) : null });
			}
			at = next + 2;
		}
		return parts;
	}

	/** k=v&… decoded as UTF-8 */
	private static Map<String, String> form(String text) {
		Map<String, String> fields = new HashMap<String, String>();
		if (text == null || text.isEmpty()) {
			return fields;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return fields;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** page (from 1) of rows, size rows a page; a size of 0 or less gives every row */
	static <T> List<T> page(List<T> rows, int page, int size) {
		if (size <= 0) {
			return rows;
		}
		int from = Math.max(0, (page - 1) * size);
		return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
	}

	/** rows as a JSON array */
	static JsonArray array(List<? extends JsonElement> rows) {
		JsonArray a = new JsonArray();
		for (JsonElement e : rows) {
			a.add(e);
		}
		return a;
	}

	/** {"rows":[…]} */
	static JsonObject rows(List<? extends JsonElement> rows) {
		JsonObject o = new JsonObject();
		o.add("rows", array(rows));
		return o;
	}

	/** {"result":"…"} (ResultResponseModel) */
	static JsonObject result(String result) {
		JsonObject o = new JsonObject();
		o.addProperty("result", result);
		return o;
	}

	/** decimal text as a number; NaN when it is not one */
	static double number(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (RuntimeException e) {
			return Double.NaN;
		}
	}

	/** great-circle distance in metres */
	static double metres(double lat1, double lon1, double lat2, double lon2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** whether a region code (a province's "xx0000", a city's "xxxx00" or a district's) covers code */
	static boolean inRegion(String region, String code) {
		if (region.equals(code)) {
			return true;
		}
		if (region.length() == 6 && region.endsWith("0000")) {
			return code.startsWith(region.substring(0, 2));
		}
		return region.length() == 6 && region.endsWith("00") && code.startsWith(region.substring(0, 4));
	}
}
