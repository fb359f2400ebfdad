package cn.torderix.mobile.xinnengyuan;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Base of the tests that run the app under Robolectric. Each test gets a new Application, while
 * static singletons live on in the sandbox: they are cleared after every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@After
	public void resetSingletons() throws Exception {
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
