/* Stand-in for the IOC framework's GsonHelper: reads one member of a JSON object given as text,
 * with Gson. Anything that is not a JSON object, or a member that is absent or null, gives null. */
package com.android.pc.ioc.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class GsonHelper {

	/** the member's JSON text */
	public static String getJsonFromString(String json, String key) {
		JsonElement member = member(json, key);
		return member == null ? null : member.toString();
	}

	/** whether the member is a JSON array */
	public static boolean isArrayNode(String json, String key) {
		JsonElement member = member(json, key);
		return member != null && member.isJsonArray();
	}

	/** a primitive member as a plain string; an object or array as its JSON text */
	public static String getStringNode(String json, String key) {
		JsonElement member = member(json, key);
		if (member == null) {
			return null;
		}
		return member.isJsonPrimitive() ? member.getAsString() : member.toString();
	}

	private static JsonElement member(String json, String key) {
		try {
			JsonElement root = JsonParser.parseString(json);
			if (!root.isJsonObject()) {
				return null;
			}
			JsonElement member = root.getAsJsonObject().get(key);
			return member == null || member.isJsonNull() ? null : member;
		} catch (RuntimeException e) {
			return null;
		}
	}
}
