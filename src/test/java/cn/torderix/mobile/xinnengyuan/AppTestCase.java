package cn.torderix.mobile.xinnengyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Base of the tests that run the app under Robolectric. Each test gets a new Application, while
 * static singletons live on in the sandbox: they are cleared after every test, once the replies on
 * their way have landed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/** the app's server setting: this machine, at a port where nothing answers unless a backend is started */
	@BeforeClass
	public static void pointAtAClosedPort() throws Exception {
		System.setProperty("xny.server.host", closedHost());
	}

	/** a server address on this machine where nothing answers */
	protected static String closedHost() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return "http://127.0.0.1:" + port + "/";
	}

	@AfterClass
	public static void clearHost() {
		System.clearProperty("xny.server.host");
	}

	@After
	public void resetSingletons() throws Exception {
		// replies and images still on their way would land in the next test, before its app exists
		final ThreadPoolExecutor http = (ThreadPoolExecutor) field("com.android.pc.ioc.internet.FastHttpHander", "POOL").get(null);
		final ThreadPoolExecutor images = (ThreadPoolExecutor) field("cn.torderix.mobile.xinnengyuan.view.async.AsyncImageView", "threadPool").get(null);
		try {
			waitFor(() -> http.getActiveCount() + images.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
		} finally {
			clearSingletons();
		}
	}

	private static void clearSingletons() throws Exception {
		clear("cn.torderix.mobile.xinnengyuan.app.DataPreferences", "instance");
		clear("cn.torderix.mobile.xinnengyuan.app.ActivityManager", "instance");
		clear("cn.torderix.mobile.xinnengyuan.app.SessionManager", "instance");
		clear("cn.torderix.mobile.xinnengyuan.data.db.CityHelper", "citydb");
		clear("cn.torderix.mobile.xinnengyuan.data.db.CloudSoundHelper", "cloudSound");
		clear("cn.torderix.statistics.ALSDataPreferences", "instance");
		Field subscribers = field("com.android.pc.ioc.event.EventBus", "subscribers");
		((java.util.Collection<?>) subscribers.get(com.android.pc.ioc.event.EventBus.getDefault())).clear();
		Field cache = field("cn.torderix.mobile.xinnengyuan.view.async.WebImageCache", "memoryCache");
		((Map<?, ?>) cache.get(null)).clear();
		// MyApplication installs itself as the JVM's crash handler; the next one would keep it
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	/** Runs the main looper until the condition holds; replies arrive from other threads. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			Thread.sleep(10);
		}
	}

	/**
	 * Lets the screen settle as it would before a user acts: its frames run (a spinner tells its
	 * first selection on layout) and the replies of what they asked for land.
	 */
	protected static void settle() throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Waits until the activity starts another one, and opens that one as the system would. */
	protected static <T extends Activity> T next(final Activity from, Class<T> expected) throws Exception {
		return nextController(from, expected).get();
	}

	/** next, giving the controller that takes the opened activity through the rest of its life */
	protected static <T extends Activity> ActivityController<T> nextController(final Activity from, Class<T> expected)
			throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(expected.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(expected, started[0]).setup();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** picks the item as a user does: the spinner tells its listener once, on its next layout */
	protected static void select(Activity a, int id, String item) throws Exception {
		Spinner s = (Spinner) a.findViewById(id);
		Adapter ad = s.getAdapter();
		for (int i = 0; i < ad.getCount(); i++) {
			if (item.equals(ad.getItem(i))) {
				s.setSelection(i, false);
				waitFor(() -> true);
				return;
			}
		}
		throw new AssertionError(item);
	}

	protected static boolean visible(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static void clear(String className, String name) throws Exception {
		field(className, name).set(null, null);
	}

	private static Field field(String className, String name) throws Exception {
		Field f = Class.forName(className).getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
