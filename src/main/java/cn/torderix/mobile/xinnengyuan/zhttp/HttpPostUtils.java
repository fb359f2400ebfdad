/*
 * Builds the envelope the server endpoint expects and posts it synchronously. parseParams wraps
 * the body with a header carrying the interface code and Constants.VERIFICATIONCODE, serializes
 * the whole bean to JSON and puts it under the single form key "param". makeSyncPost sends that
 * map to the user-message URL.
 */
package cn.torderix.mobile.xinnengyuan.zhttp;

import cn.torderix.mobile.xinnengyuan.Constants;
import cn.torderix.mobile.xinnengyuan.model.post.BaseBody;
import cn.torderix.mobile.xinnengyuan.model.post.BaseHeader;
import cn.torderix.mobile.xinnengyuan.model.post.BasePostBean;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;

import com.android.pc.ioc.internet.FastHttp;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;

import java.util.LinkedHashMap;

public class HttpPostUtils {

	/**
	 * 同步POST提交
	 * 
	 * @param body
	 *            请求的内容
	 * @param code
	 *            请求接口的编号
	 * @return
	 */
	public static ResponseEntity makeSyncPost(BaseBody body,
			String code) {
		String url = ZURL.getUserMessageUrl() + "?1=1";

		// A new config is built on each call with utf-8 and a timeout of 3000, so the defaults in
		// NetworkManager do not apply here.
		InternetConfig config = new InternetConfig();
		config.setCharset("utf-8");
		config.setTimeout(3000);

		LinkedHashMap<String, String> params = parseParams(body, code);
		ResponseEntity re = FastHttp.post(url, params, config);

		return re;

	}

	public static LinkedHashMap<String, String> parseParams(BaseBody body,
			String code) {
		BasePostBean httpBean = new BasePostBean();
		BaseHeader head = new BaseHeader();
		head.setCode(code);
		head.setVerificationcode(Constants.VERIFICATIONCODE);

		httpBean.setBody(body);
		httpBean.setHeader(head);

		String json = JsonUtils.parseJson(httpBean);

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("param", json);
		return params;
	}

}
