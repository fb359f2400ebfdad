package cn.torderix.mobile.xinnengyuan.ui.luntai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.ui.home.MainMenuActivity;
import cn.torderix.mobile.xinnengyuan.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/** The tyre shop's page, given my name, phone and car, and its way through the login and back. */
public class LuntaiTest extends BackendTestCase {

	@Test
	public void thePageGetsMyDataAndItsLoginCallOpensTheLogin() throws Exception {
		final MainMenuActivity menu = login();
		waitFor(() -> "13800138000".equals(MyApplication.getInstance().getDataPreferences().getPhone()));
		LuntaiActivity luntai = open(menu);
		WebView page = (WebView) luntai.findViewById(R.id.wv_main);
		final ShadowWebView web = shadowOf(page);
		// the page is opened once the car is known (C1008)
		waitFor(() -> web.getLastLoadedUrl() != null);
		assertEquals("http://bd.mailuntai.cn/interfacefromchelianlist/?t_type=bd&t_source=chelian_h5", web.getLastLoadedUrl());
		web.getWebChromeClient().onProgressChanged(page, 100);
		assertEquals("javascript:getFromAndroid('{\"username\":\"zhangsan\",\"mobile\":\"13800138000\","
				+ "\"type\":\"北汽新能源_新能源轿车A型_舒适版\",\"from\":\"chelian\"}')", web.getLastLoadedUrl());

		// the page's script calls mailuntai.toLogin(url); a WebView lets it reach only @JavascriptInterface methods
		Object bridge = web.getJavascriptInterface("mailuntai");
		Method toLogin = bridge.getClass().getMethod("toLogin", String.class);
		assertTrue(toLogin.isAnnotationPresent(JavascriptInterface.class));
		toLogin.setAccessible(true);
		toLogin.invoke(bridge, "http://bd.mailuntai.cn/order");
		LoginActivity login = next(luntai, LoginActivity.class);
		assertTrue(luntai.isFinishing());

		// logged in, the user is back on the page: the shop opens over the main menu with the url
		type(login, R.id.user_name, "zhangsan");
		type(login, R.id.user_pwd, "123456");
		click(login, R.id.land);
		LuntaiActivity back = next(login, LuntaiActivity.class);
		next(login, MainMenuActivity.class);
		WebView again = (WebView) back.findViewById(R.id.wv_main);
		final ShadowWebView web2 = shadowOf(again);
		waitFor(() -> web2.getLastLoadedUrl() != null);
		// once the shop's page is loaded it gets my data, then the passed page is loaded
		web2.getWebChromeClient().onProgressChanged(again, 100);
		assertEquals("http://bd.mailuntai.cn/order", web2.getLastLoadedUrl());
	}

	@Test
	public void aLinkToAnotherSiteOpensInTheBrowser() throws Exception {
		final MainMenuActivity menu = login();
		LuntaiActivity luntai = open(menu);
		WebView page = (WebView) luntai.findViewById(R.id.wv_main);
		final ShadowWebView web = shadowOf(page);
		waitFor(() -> web.getLastLoadedUrl() != null);
		// the shop's own links stay in the page, with its bridge; another site's page goes to the browser
		web.getWebViewClient().shouldOverrideUrlLoading(page, "http://bd.mailuntai.cn/detail?id=1");
		assertEquals("http://bd.mailuntai.cn/detail?id=1", web.getLastLoadedUrl());
		web.getWebViewClient().shouldOverrideUrlLoading(page, "http://www.example.com/");
		assertEquals("http://bd.mailuntai.cn/detail?id=1", web.getLastLoadedUrl());
		Intent browser = shadowOf(luntai).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.example.com/", browser.getDataString());
	}

	/** the shop's tile, on the 4S tab of the main menu */
	private static LuntaiActivity open(final MainMenuActivity menu) throws Exception {
		click(menu, R.id.rb_buttom_4s);
		waitFor(() -> menu.findViewById(R.id.iv_luntai) != null);
		click(menu, R.id.iv_luntai);
		return next(menu, LuntaiActivity.class);
	}
}
