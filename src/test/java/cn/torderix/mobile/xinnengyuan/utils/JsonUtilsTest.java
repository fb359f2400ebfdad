/*
 * Checks how JsonUtils turns the server's reply envelope into response models. resultData fills
 * the model, and isSuccessful and errorMsg go to its common part. reply wraps any resultData text
 * in an unencrypted envelope. The cases cover object data, arrays for models with beans (which get
 * wrapped) and with rows (which are taken as they are), a body sent as an encrypted string, and
 * replies without a body.
 */
package cn.torderix.mobile.xinnengyuan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.torderix.mobile.xinnengyuan.model.response.AccountAdResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.AgencyListResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ResultResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ScoreListResponseModel;

import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.util.SecurityUtil_RSA;

import org.junit.Test;

/** Reading the reply envelope {"body":{isSuccessful, errorMsg, resultData}}. */
public class JsonUtilsTest {

	private static String reply(String resultData) {
		// resultData is pasted in as raw text, so the argument must be valid JSON itself.
		// isSuccessful is sent as the string "true".
		return "{\"body\":{\"isSuccessful\":\"true\",\"errorMsg\":\"\",\"resultData\":" + resultData + "}}";
	}

	@Test
	public void objectResultDataFillsTheModelAndTheCommonPart() {
		ResultResponseModel m = (ResultResponseModel) JsonUtils.parseResponseDataJson(
				reply("{\"result\":\"1\"}"), ResultResponseModel.class.getName());
		assertEquals("1", m.getResult());
		assertEquals("true", m.getResonseCommon().getIsSuccessful());
	}

	@Test
	public void listModels() {
		// a model that declares beans gets the array wrapped as {beans:[...]}
		AgencyListResponseModel agencies = (AgencyListResponseModel) JsonUtils.parseResponseDataJson(
				reply("[{\"name\":\"a\"},{\"name\":\"b\"}]"), AgencyListResponseModel.class.getName());
		// The array's second element fills beans at index 1.
		assertEquals("b", agencies.getBeans().get(1).getName());
		// parseResponseArrayJson always wraps
		AccountAdResponseModel ads = (AccountAdResponseModel) JsonUtils.parseResponseArrayJson(
				reply("[{\"adType\":\"1\",\"pciture\":\"p\"}]"), AccountAdResponseModel.class.getName());
		// The field is spelled pciture, as the model declares it.
		assertEquals("p", ads.getBeans().get(0).getPciture());
		// a rows model takes resultData as it is
		ScoreListResponseModel rows = (ScoreListResponseModel) JsonUtils.parseResponseDataJson(
				reply("{\"rows\":[{\"score\":\"5\"}]}"), ScoreListResponseModel.class.getName());
		assertEquals("5", rows.getRows().get(0).getScore());
	}

	@Test
	public void encryptedBodyIsReadOnlyWithTheEncryptingConfig() throws Exception {
		String body = "{\"isSuccessful\":\"false\",\"errorMsg\":\"x\",\"resultData\":{\"result\":\"2\"}}";
		// The whole body is encrypted and sent as a JSON string instead of an object.
		String data = "{\"body\":\"" + SecurityUtil_RSA.encrypt(body, "AES_KEY_PLACEHOLDER") + "\"}";
		InternetConfig config = new InternetConfig();
		// With encrypt set, the body string is decrypted before it is read.
		config.setEncrypt(true);
		ResultResponseModel m = (ResultResponseModel) JsonUtils.parseResponseDataJson(
				data, config, ResultResponseModel.class.getName());
		assertEquals("2", m.getResult());
		assertEquals("false", m.getResonseCommon().getIsSuccessful());
		// A default config does not decrypt. The body then stays a string, and the result is null.
		assertNull(JsonUtils.parseResponseDataJson(data, new InternetConfig(), ResultResponseModel.class.getName()));
	}

	@Test
	public void noBodyGivesNull() {
		assertNull(JsonUtils.parseResponseDataJson("{\"x\":1}", ResultResponseModel.class.getName()));
		assertNull(JsonUtils.parseResponseDataJson("", ResultResponseModel.class.getName()));
	}
}
