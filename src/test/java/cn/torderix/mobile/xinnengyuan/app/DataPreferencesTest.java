/*
 * Checks the application's shared DataPreferences. The instance the application hands out is the
 * one getInstance returns. Unset keys fall back to false, null or the caller's default, and
 * written values land in the COMMON_SP preferences file.
 */
package cn.torderix.mobile.xinnengyuan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.torderix.mobile.xinnengyuan.AppTestCase;
import cn.torderix.mobile.xinnengyuan.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The stored settings the screens read, their defaults, and the file they live in. */
public class DataPreferencesTest extends AppTestCase {

	@Test
	public void defaultsAndOneSharedStore() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		DataPreferences dp = app.getDataPreferences();
		// A null second argument still yields the application's own object, so the screens share a
		// single store.
		assertSame(dp, DataPreferences.getInstance(app, null));
		// WeatherActivity only null-checks the position before splitting it
		assertNull(dp.getLatLon());
		assertFalse(dp.isAutoLogin());
		assertFalse(dp.isCheck());
		assertFalse(dp.getBoolean("splash_finish_ver"));
		// The two-argument getBoolean returns the caller's default, true here, when the key was
		// never written.
		assertTrue(dp.getBoolean(Constants.HOME_LISTENER, true));
		assertEquals("ZERO", dp.getString("MILEAGE_SCOPE", "ZERO"));

		dp.setLatLon("39.9_116.4");
		dp.setAutoLogin(true);
		dp.setString("CONTENT_TYPE", "TIME");
		assertEquals("39.9_116.4", dp.getLatLon());
		assertTrue(dp.isAutoLogin());
		assertEquals("TIME", dp.getString("CONTENT_TYPE", "MILEAGE"));
		// Reading the file directly shows that setString persists into COMMON_SP in private mode.
		assertEquals("TIME", app.getSharedPreferences(Constants.COMMON_SP, Context.MODE_PRIVATE)
				.getString("CONTENT_TYPE", null));
	}
}
