/*
 * Checks that RequestBaseModel.toString gives the "param" JSON object, with the header and body
 * strings it was given nested as JSON values under "header" and "body".
 */
package cn.torderix.mobile.xinnengyuan.model.request;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** The "param" text that every request sends. */
public class RequestBaseModelTest {

	@Test
	public void envelopeHoldsHeaderAndBodyAsJson() {
		Gson gson = new Gson();
		RequestBaseModel model = new RequestBaseModel(
				gson.toJson(new PwdUpdateRequestModel("u", "old", "13800138000", "new", "1", "", "beiqixinnengyuan")),
				gson.toJson(new RequestHeaderModel("10001", "C1004")));
		// toString is the whole param text, so parsing it back also checks that it is valid JSON.
		JsonObject param = JsonParser.parseString(model.toString()).getAsJsonObject();
		assertEquals("C1004", param.getAsJsonObject("header").get("code").getAsString());
		JsonObject body = param.getAsJsonObject("body");
		assertEquals("u", body.get("username").getAsString());
		assertEquals("old", body.get("oldPassword").getAsString());
		assertEquals("new", body.get("newPassword").getAsString());
		assertEquals("13800138000", body.get("mobilePhone").getAsString());

		// an encrypted body travels as one JSON string
		model.setBody(gson.toJson("cipher=="));
		// A body that is itself a JSON string literal comes back as that plain string, not as an
		// object.
		assertEquals("cipher==", JsonParser.parseString(model.toString()).getAsJsonObject().get("body").getAsString());
	}
}
