/*
 * Embeds the tyre shop's web pages in a WebView and passes the user's identity and car details to
 * them. init requests the car's base data. The shop page loads only after that request succeeds,
 * and once it has fully loaded, a JSON string built by getJsonStr is injected through the page's
 * getFromAndroid function. The page can call back through the mailuntai bridge to open the login
 * screen or close this activity. Leaving the activity clears all cookies, which logs the user out
 * of the shop.
 */
package cn.torderix.mobile.xinnengyuan.ui.luntai;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.CarBaseResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseFunctionActivity;
import cn.torderix.mobile.xinnengyuan.ui.login.LoginActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;

import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.google.gson.Gson;

@InjectLayer(R.layout.web_common_activity)
public class LuntaiActivity extends BaseFunctionActivity {
	public static final String LUNTAI_URL = "url";
	/**
	 * The shop's landing page. Its host decides which links stay in the WebView, and exact matches
	 * against it decide when data is injected.
	 */
	private String url = "http://bd.mailuntai.cn/interfacefromchelianlist/?t_type=bd&t_source=chelian_h5";
	private String carInfo = "";

	private static final int HTTP_CAR = 1;

	@InjectView
	WebView wv_main;

	@InjectView
	LinearLayout base_title;

	@InjectView
	ProgressBar pb_webview;

	@InjectView
	TextView title_name;

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	ImageButton base_title_back;

	/**
	 * Holds null when the extra is absent. An empty string means stay on the landing page, and any
	 * other value is a page to open after the data is injected.
	 */
	private String intentUrl;

	@InjectInit
	private void init() {
		InternetConfig config = new InternetConfig();
		config.setCharset("utf-8");
		config.setKey(HTTP_CAR);
		// The page itself is not loaded here. resultOk loads it once this request with key
		// HTTP_CAR succeeds.
		requestEntryIF.getCarBaseRequest(dp.getUserName(), config, this);
		intentUrl = getIntent().getStringExtra(LUNTAI_URL);
		base_title.setVisibility(View.GONE);
		title_name.setText("麦轮胎");
		WebSettings settings = wv_main.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		wv_main.setWebViewClient(new MyWebViewClient());
		// Pages loaded in this WebView can call JsObject's methods under the name mailuntai.
		wv_main.addJavascriptInterface(new JsObject(), "mailuntai");
	}

	@Override
	protected void onDestroy() {
		//清除cookie即退出登录
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		CookieManager.getInstance().removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        CookieSyncManager.getInstance().startSync();
        
		// The WebView is destroyed after the cookies are cleared and before the superclass
		// teardown.
		wv_main.destroy();
		super.onDestroy();
	}

	public void click(View view) {
		switch (view.getId()) {

		case R.id.base_title_back:
			finish();
			break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 当有页面历史，返回上一页面
		if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_main.canGoBack()) {
			// Back steps through the WebView history first and closes the activity only when no
			// earlier page remains.
			wv_main.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String str) {
			// Only the shop's own pages open here, where the page gets the mailuntai bridge; another
			// site's link opens in the browser.
			if (Uri.parse(url).getHost().equals(Uri.parse(str).getHost())) {
				view.loadUrl(str);
			} else {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
			return true;
		}
		
	}

	private class JsObject {
		@JavascriptInterface
		public void toLogin(String url) {
			Intent intent = new Intent(LuntaiActivity.this, LoginActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
			finish();
		}
		
		@JavascriptInterface
		public void finishActivity(){
			// 通知Activity结束
			finish();
		}
	}

	/**
	 * 获取Json 字符串
	 * 
	 * @return
	 */
	private String getJsonStr() {
		// With the constructor's argument order, "chelian" fills from and carInfo fills type. A
		// logged-out user sends empty username and mobile. carInfo stays empty unless resultOk set
		// it for a logged-in user.
		JsonBean jsonBean;
		if (myApp.IS_LOGIN) {
			jsonBean = new JsonBean(dp.getUserName(), dp.getPhone(),
					"chelian", carInfo);
		} else {
			jsonBean = new JsonBean("", "", "chelian",carInfo);
		}
		Gson gson = new Gson();
		// Gson writes the four fields as JSON keys username, mobile, type and from.
		return gson.toJson(jsonBean);
	}

	@InjectHttpOk
	private void resultOk(ResponseEntity re) {
		if (re != null && re.getStatus() == 0
				&& re.getKey() == HTTP_CAR) {
			CarBaseResponseModel result = (CarBaseResponseModel) JsonUtils
					.parseResponseDataJson(re.getContentAsString(),
							CarBaseResponseModel.class.getName());
			if (result != null) {
				// loadUrl returns before the page finishes, so carInfo is set before the
				// progress-100 callback builds the JSON.
				wv_main.loadUrl(url);
				if (myApp.IS_LOGIN) {
					// Example: type name "X" and model "Y" give "北汽新能源_X_Y".
					carInfo = "北汽新能源" + "_" + result.getTypeName() + "_"
							+ result.getCarModelType();
				}
				wv_main.setWebChromeClient(new WebChromeClient() {

					@Override
					public void onProgressChanged(final WebView view,
							int newProgress) {
						if (newProgress == 100) {
							pb_webview.setVisibility(View.INVISIBLE);
							// The data is injected only when the WebView is still on the landing
							// page, which keeps later pages from receiving it again. With a
							// non-empty intentUrl, the target page is loaded right after the
							// injection.
							if (null != intentUrl) {
								if (intentUrl.equals("")) {
									if (wv_main.getUrl().equals(url.trim())) {
										// 注意调用的JS方法名要对应上
										// 调用javascript的getFromAndroid(String
										// data)方法
										wv_main.loadUrl("javascript:getFromAndroid('"
												+ getJsonStr() + "')");
									}
								} else {
									if (wv_main.getUrl().equals(url)) {
										wv_main.loadUrl("javascript:getFromAndroid('"
												+ getJsonStr() + "')");
										wv_main.loadUrl(intentUrl);
									}
								}
							} else {
								if (wv_main.getUrl().equals(url.trim())) {
									// 注意调用的JS方法名要对应上
									// 调用javascript的getFromAndroid(String
									// data)方法
									wv_main.loadUrl("javascript:getFromAndroid('"
											+ getJsonStr() + "')");
								}
							}
						} else {
							// The progress bar was hidden when an earlier page finished, so it is
							// shown again when a new load reports progress.
							if (View.INVISIBLE == pb_webview.getVisibility()) {
								pb_webview.setVisibility(View.VISIBLE);
							}
							pb_webview.setProgress(newProgress);
						}
						super.onProgressChanged(view, newProgress);
					}
				});
			}
		}
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity re) {
		Toast.makeText(this, "网络不稳定，请检查网络连接", Toast.LENGTH_LONG).show();
	}

	/**
	 * Data object sent to the shop page. Field names matter because Gson uses them as the JSON
	 * keys.
	 */
	public class JsonBean {
		private String username;
		private String mobile;
		private String type;
		private String from;

		public JsonBean(String username, String mobile, String from, String type) {
			this.username = username;
			this.mobile = mobile;
			this.from = from;
			this.type = type;
    	}
		
		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getFrom() {
			return from;
		}

		public void setFrom(String from) {
			this.from = from;
		}
	}

	@Override
	@InjectBefore
	protected void initUpdateLog() {
		// Sets the same title text as init, through the base class's title setter.
		setTitleName("麦轮胎");
	}
}
