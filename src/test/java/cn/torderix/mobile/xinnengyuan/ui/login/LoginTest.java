/*
 * Drives LoginActivity under Robolectric against the test backend: it types into the name and
 * password fields, presses land, and checks which screen opens next. A successful login is checked
 * in three places: the preferences from MyApplication, the session values in SessionManager, and
 * the backend store's call count under BQXNY0001. That count is read before the login and compared
 * after it, so calls made by earlier tests do not matter. The third test chains three
 * LoginActivity instances, and each one relies on what the previous one left in the preferences.
 */
package cn.torderix.mobile.xinnengyuan.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.DataPreferences;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.app.SessionManager;
import cn.torderix.mobile.xinnengyuan.ui.home.MainMenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Logging in with user name and password, and the remembered and automatic logins. */
public class LoginTest extends BackendTestCase {

	@Test
	public void loginStoresTheSessionAndOpensTheMainMenu() throws Exception {
		// Baseline taken before any login, so the final check expects exactly one more call for
		// one press of land.
		int logins = count("BQXNY0001");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// the server time is asked for on open
		waitFor(() -> SessionManager.getInstance().getData("TIME") != null);
		type(login, R.id.user_name, "zhangsan");
		type(login, R.id.user_pwd, "123456");
		click(login, R.id.land);
		// MainMenuActivity must be the activity that login starts; the login screen itself is
		// finishing afterwards.
		next(login, MainMenuActivity.class);
		assertTrue(login.isFinishing());
		DataPreferences dp = MyApplication.getInstance().getDataPreferences();
		assertEquals("zhangsan", dp.getUserName());
		assertEquals("10001", dp.getUserid());
		// not remembered: the password is kept for the session only, not on the device
		assertNull(dp.getUserPassword());
		assertEquals("123456", SessionManager.getInstance().getData("PASSWORD"));
		assertTrue(MyApplication.getInstance().IS_LOGIN);
		assertEquals(logins + 1, count("BQXNY0001"));
	}

	/**
	 * Two separate activities: the first reaches the server with a wrong password, the second
	 * presses land with both fields empty. Each waits only for tv_warn to become visible.
	 */
	@Test
	public void wrongPasswordOrEmptyFieldsShowTheWarning() throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.user_name, "zhangsan");
		type(login, R.id.user_pwd, "654321");
		click(login, R.id.land);
		waitFor(() -> visible(login, R.id.tv_warn));
		// IS_LOGIN stays false after a refused password.
		assertFalse(MyApplication.getInstance().IS_LOGIN);

		final LoginActivity empty = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(empty, R.id.land);
		waitFor(() -> visible(empty, R.id.tv_warn));
		// With empty fields no activity is started at all.
		assertEquals(null, shadowOf(empty).getNextStartedActivity());
	}

	@Test
	public void rememberedFieldsAndAutoLoginOnTheNextStart() throws Exception {
		// Each of the three stages below adds one call: the typed login, the press of land on the
		// remembered screen, and the automatic login. The count therefore ends at logins + 3.
		int logins = count("BQXNY0001");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.user_name, "13800138000");
		type(login, R.id.user_pwd, "123456");
		((CheckBox) login.findViewById(R.id.remaberpassword)).setChecked(true);
		click(login, R.id.land);
		// remaberpassword was checked before land, so the name and password are expected to be
		// stored for the next start.
		next(login, MainMenuActivity.class);

		// remember password only: the fields are filled and nothing is sent
		LoginActivity remembered = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("13800138000", ((EditText) remembered.findViewById(R.id.user_name)).getText().toString());
		assertEquals("123456", ((EditText) remembered.findViewById(R.id.user_pwd)).getText().toString());
		((CheckBox) remembered.findViewById(R.id.autologin)).setChecked(true);
		click(remembered, R.id.land);
		next(remembered, MainMenuActivity.class);
		// Two calls so far; opening the remembered screen filled its fields without sending
		// anything.
		assertEquals(logins + 2, count("BQXNY0001"));

		// auto-login: the next start logs in by itself, once
		LoginActivity auto = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The autologin box was checked on the previous screen, and that state is back in this
		// fresh activity.
		assertTrue(((CheckBox) auto.findViewById(R.id.autologin)).isChecked());
		// No click on land here: the activity starts the main menu on its own.
		next(auto, MainMenuActivity.class);
		// The pause and the empty wait give a second automatic login time to happen, so "once" is
		// really tested: no further activity started, and the count is exactly logins + 3.
		Thread.sleep(300);
		waitFor(() -> true);
		assertEquals(null, shadowOf(auto).getNextStartedActivity());
		assertEquals(logins + 3, count("BQXNY0001"));
	}

	/**
	 * Number of requests the backend store recorded under code; only meaningful as a difference
	 * from a value read earlier in the same test.
	 */
	private static int count(String code) {
		return backend.getStore().calls(code);
	}
}
