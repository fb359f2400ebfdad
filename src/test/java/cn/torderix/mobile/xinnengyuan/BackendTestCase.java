package cn.torderix.mobile.xinnengyuan;

import static org.junit.Assert.assertEquals;

import cn.torderix.mobile.xinnengyuan.ui.home.MainMenuActivity;
import cn.torderix.mobile.xinnengyuan.ui.login.LoginActivity;
import cn.torderix.mobile.xinnengyuan.zhttp.ZURL;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stub.backend.Backend;

/**
 * Base of the tests that run the app against the backend stand-in, started on a free loopback
 * port for each test class and named to the app through its server setting.
 */
public abstract class BackendTestCase extends AppTestCase {
	protected static Backend backend;

	@BeforeClass
	public static void startBackend() throws Exception {
		startBackend(null, null);
	}

	/** Starts the backend with one member of its data file replaced. */
	protected static void startBackend(String member, JsonElement value) throws Exception {
		if (backend != null) {
			backend.stop();
		}
		if (member != null) {
			JsonObject data = data();
			data.add(member, value);
			File file = File.createTempFile("backend-data", ".json");
			file.deleteOnExit();
			Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
			System.setProperty("xny.backend.data", file.getPath());
		}
		backend = new Backend().start(0);
		System.clearProperty("xny.backend.data");
		System.setProperty("xny.server.host", backend.getHost());
	}

	/** the backend's data file, to start it with a changed member */
	protected static JsonObject data() {
		return JsonParser.parseReader(new InputStreamReader(
				BackendTestCase.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8))
				.getAsJsonObject();
	}

	@AfterClass
	public static void stopBackend() {
		backend.stop();
		backend = null;
		System.clearProperty("xny.server.host");
	}

	/**
	 * Taps the list's footer, "加载更多", while the server can't be reached: the page fails, is told,
	 * and the footer is back to "加载更多". Then the server is back.
	 */
	protected static void failALoadMore(ListView list) throws Exception {
		ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		ZURL.CUSTOM_SERVER_HOST = closedHost();
		footer.performClick();
		waitFor(() -> "网络不稳定，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("加载更多", ((TextView) footer.getChildAt(0)).getText().toString());
		ZURL.CUSTOM_SERVER_HOST = backend.getHost();
	}

	/** Logs the seed user in through the login screen and returns the main menu it opens. */
	protected static MainMenuActivity login() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.user_name, "zhangsan");
		type(login, R.id.user_pwd, "123456");
		click(login, R.id.land);
		return next(login, MainMenuActivity.class);
	}

}
