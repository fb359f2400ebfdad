package cn.torderix.mobile.xinnengyuan.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.data.db.PushMessageHelper;
import cn.torderix.mobile.xinnengyuan.model.PushMessageBean;
import cn.torderix.mobile.xinnengyuan.ui.home.MainMenuActivity;
import cn.torderix.mobile.xinnengyuan.zhttp.ZURL;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** The account hub, opened from the main menu's account button. */
public class InformationTest extends BackendTestCase {

	@Test
	public void showsTheAccountAndUnreadMessages() throws Exception {
		// a pushed message, unread (m_read 2), as the push receiver stores it
		new PushMessageHelper(RuntimeEnvironment.getApplication(), "zhangsan").saveMessage(
				new Gson().fromJson("{\"title\":\"保养提醒\",\"type\":1,\"readStatu\":2}", PushMessageBean.class));
		final InformationActivity info = hub();
		waitFor(() -> text(info, R.id.tv_shop4s_name).length() > 0);
		assertEquals("zhangsan", text(info, R.id.tv_name));
		assertEquals("新能源轿车A型 京A12345", text(info, R.id.tv_car_name));
		assertEquals("平安保险", text(info, R.id.tv_insurance_name));
		assertEquals("北京朝阳望京新能源汽车4S店", text(info, R.id.tv_shop4s_name));
		assertTrue(visible(info, R.id.tv_message));
		assertEquals("1", text(info, R.id.tv_message));
	}

	/** logs the seed user in and opens the account hub with the main menu's account button */
	static InformationActivity hub() throws Exception {
		MainMenuActivity menu = login();
		click(menu, R.id.iv_main_my);
		return next(menu, InformationActivity.class);
	}

	/**
	 * Points the app at a web page in place of its server, as a hotel's network answers before its
	 * log-in; hits counts the requests it answered.
	 */
	static HttpServer portal(final AtomicInteger hits) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", e -> {
			byte[] page = "<html><body>请先登录网络</body></html>".getBytes(StandardCharsets.UTF_8);
			e.sendResponseHeaders(200, page.length);
			e.getResponseBody().write(page);
			e.close();
			hits.incrementAndGet();
		});
		server.start();
		ZURL.CUSTOM_SERVER_HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		return server;
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
