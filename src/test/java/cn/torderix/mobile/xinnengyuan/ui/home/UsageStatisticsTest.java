/*
 * Robolectric tests for usage statistics. Screens record their time, and the app uploads the
 * records when the menu closes or, failing that, at the next start. Each test compares the
 * backend's list of received uploads with its size at the start of the test, so earlier tests'
 * uploads do not count. The activity lifecycles are driven by hand through ActivityControllers, so
 * pause, resume and destroy happen in the order a real device would produce. ALSDataPreferences is
 * then read back to check what remains stored locally.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.GridView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.ui.AddCityActivity;
import cn.torderix.mobile.xinnengyuan.ui.login.LoginActivity;
import cn.torderix.mobile.xinnengyuan.ui.weather.WeatherActivity;
import cn.torderix.statistics.ALSDataPreferences;
import cn.torderix.statistics.UserMessageManagerImpl;
import cn.torderix.statistics.model.UserMessageBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Usage statistics: what the screens record, and the uploads at the menu's end and next start. */
public class UsageStatisticsTest extends BackendTestCase {

	@Test
	public void screensUsedAreRecordedAndUploadedWhenTheMenuIsLeft() throws Exception {
		int uploads = backend.getStore().statistics().size();
		ActivityController<MainMenuActivity> menu = menu();
		// The weather panel is clicked only once it has a click listener.
		waitFor(() -> menu.get().findViewById(R.id.info_layout).hasOnClickListeners());
		click(menu.get(), R.id.info_layout);
		// The menu is paused as it would be when the weather screen covers it.
		menu.pause();
		ActivityController<WeatherActivity> weather = nextController(menu.get(), WeatherActivity.class);
		// Sleeps 5 ms so the weather record's end time is strictly after its start time.
		Thread.sleep(5);

		// the city picker, a second-level screen, lies within the weather's time and is counted in it
		click(weather.get(), R.id.tv_location);
		ShadowActivity.IntentForResult pick = shadowOf(weather.get()).getNextStartedActivityForResult();
		weather.pause();
		// The picker is built from the intent the weather screen started for a result, as a
		// second-level screen of weather.
		ActivityController<AddCityActivity> picker = Robolectric.buildActivity(AddCityActivity.class, pick.intent).setup();
		((GridView) picker.get().findViewById(R.id.gridview)).performItemClick(null, 1, 1);
		picker.pause().stop().destroy();
		// Resuming weather after the picker closes keeps its single record open.
		weather.resume();
		Thread.sleep(5);
		click(weather.get(), R.id.base_title_back);
		weather.pause().stop().destroy();
		menu.resume();

		// back twice leaves
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only shows a toast and does not finish the menu.
		menu.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		menu.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(menu.get().isFinishing());
		// Destroying the menu triggers the upload that the following asserts check.
		menu.pause().stop().destroy();

		// Exactly one upload, sent by the menu's end.
		assertEquals(uploads + 1, backend.getStore().statistics().size());
		JsonObject sent = backend.getStore().statistics().get(uploads);
		assertEquals("zhangsan", sent.get("username").getAsString());
		assertEquals("0", sent.get("state").getAsString());
		JsonObject online = sent.getAsJsonObject("userOnline");
		assertTrue(online.get("endTime").getAsLong() > online.get("startTime").getAsLong());
		JsonArray operate = sent.getAsJsonArray("userOperate");
		// A single operation record, for weather. The picker did not add a record of its own.
		assertEquals(1, operate.size());
		JsonObject used = operate.get(0).getAsJsonObject();
		assertEquals("天气", used.get("name").getAsString());
		assertEquals("6", used.get("type").getAsString());
		assertEquals(1, used.get("functionType").getAsInt());
		assertTrue(used.get("endTime").getAsLong() > used.get("startTime").getAsLong());
		// sent: nothing is left waiting
		ALSDataPreferences stored = ALSDataPreferences.getInstance(MyApplication.getInstance());
		// After a successful send, the upload flag is true and no operations remain stored.
		assertTrue(stored.getBoolean("upload", false));
		assertEquals("", stored.getUserOperate());
	}

	@Test
	public void whatWasLeftUnsentGoesAtTheNextStart() throws Exception {
		int uploads = backend.getStore().statistics().size();
		// the app ends without the menu closing, so its time stays unsent
		menu();
		ALSDataPreferences stored = ALSDataPreferences.getInstance(MyApplication.getInstance());
		// Takes the online-time JSON stored by the first start. The first menu is never closed, so
		// this record is not uploaded.
		JsonObject firstStart = JsonParser.parseString(stored.getUserOnline()).getAsJsonObject();

		menu();
		waitFor(() -> backend.getStore().statistics().size() == uploads + 1);
		// The second start uploads the earlier online-time record unchanged.
		assertEquals(firstStart, backend.getStore().statistics().get(uploads).get("userOnline"));
		// answered: a new time begins, waiting for the next upload
		waitFor(() -> JsonParser.parseString(stored.getUserOnline()).getAsJsonObject().get("startTime").getAsLong()
				> firstStart.get("startTime").getAsLong());
		// A fresh start time is stored, and the upload flag is false until that time is sent.
		assertFalse(stored.getBoolean("upload", true));
	}

	@Test
	public void theAppClosedRightAfterAResumeCountsTheTimeSinceIt() throws Exception {
		UserMessageManagerImpl manager = new UserMessageManagerImpl(MyApplication.getInstance(), false);
		UserMessageBean bean = manager.initAppTime();
		manager.saveOrUpdateBean(bean, 1);
		Thread.sleep(5);
		// After 5 ms the bean is saved again with 3, and the effect time must cover at least those
		// 5 ms.
		manager.saveOrUpdateBean(bean, 3);
		assertTrue(Long.parseLong(bean.getEffectTime()) >= 5);
	}

	/** logs in and opens the main menu */
	private static ActivityController<MainMenuActivity> menu() throws Exception {
		// Logs in without auto-login and returns the controller, so the caller can drive the
		// menu's lifecycle.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.user_name, "zhangsan");
		type(login, R.id.user_pwd, "123456");
		click(login, R.id.land);
		return nextController(login, MainMenuActivity.class);
	}
}
