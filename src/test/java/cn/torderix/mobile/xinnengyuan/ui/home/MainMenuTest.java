/*
 * Robolectric tests that drive the main menu against the test backend and check which screen each
 * tap starts. Most tests open the menu through the inherited login(), then switch bottom tabs and
 * wait until a tile of the new tab exists before tapping it. Each started screen is read back from
 * the menu's queue of started intents. The backend's per-request counters are read before and
 * after a refresh to show the requests were made again. Tests that set the "baidu.location"
 * property clear it in a finally block, so later tests get the usual Beijing fix.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.DataPreferences;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.event.ReflushMenuEvent;
import cn.torderix.mobile.xinnengyuan.ui.VideoActivity;
import cn.torderix.mobile.xinnengyuan.ui.WebCommonActivity;
import cn.torderix.mobile.xinnengyuan.ui.account.InformationActivity;
import cn.torderix.mobile.xinnengyuan.ui.agency.AgencyActivity;
import cn.torderix.mobile.xinnengyuan.ui.assistance.VehicleRescueActivity1;
import cn.torderix.mobile.xinnengyuan.ui.battery.BatteryActivity;
import cn.torderix.mobile.xinnengyuan.ui.customerService.CustomerServiceActivity;
import cn.torderix.mobile.xinnengyuan.ui.environmental.EnvironmentalActivity;
import cn.torderix.mobile.xinnengyuan.ui.login.LoginActivity;
import cn.torderix.mobile.xinnengyuan.ui.luntai.LuntaiActivity;
import cn.torderix.mobile.xinnengyuan.ui.regulation.ViolationActivity;
import cn.torderix.mobile.xinnengyuan.ui.traffic.MileAccountingActivity;
import cn.torderix.mobile.xinnengyuan.view.async.WebImageCache;

import cn.jpush.android.api.JPushInterface;

import com.android.pc.ioc.event.EventBus;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The main menu: tabs and tiles, ads, the account button, the start-up calls, the 4S pages. */
public class MainMenuTest extends BackendTestCase {

	/** a server version other than the app's 1.0 */
	@BeforeClass
	public static void startBackend() throws Exception {
		// Runs once for the whole class, so every test sees version 2.0 and can get the update
		// prompt. The "____" in describe shows up as a line break in the dialog, as the auto-login
		// test asserts.
		startBackend("version", JsonParser.parseString("{\"version\":\"2.0\",\"describe\":\"新版本____更快\","
				+ "\"versionUrl\":\"/files/xinnengyuan.apk\",\"constraintUpdate\":\"2\"}"));
	}

	@Test
	public void everyTabShowsItsTilesAndEveryTileOpensItsScreen() throws Exception {
		MainMenuActivity menu = login();
		// tap pops the next started intent, so each assert reads only the screen its own click
		// started.
		assertEquals(SendCarActivity.class, tap(menu, R.id.iv_sendcar));
		assertEquals(CarLocationActivity.class, tap(menu, R.id.iv_zhineng));
		assertEquals(EnvironmentalActivity.class, tap(menu, R.id.iv_huanbao));
		assertEquals(CloudSoundActivity.class, tap(menu, R.id.iv_voice));

		// The button with id rb_buttom_4s carries the label 服务, and rb_buttom_service below
		// carries 4S店; the tiles checked under each follow the id, not the label.
		assertEquals("服务", ((TextView) menu.findViewById(R.id.rb_buttom_4s)).getText().toString());
		click(menu, R.id.rb_buttom_4s);
		// A tab's tiles may not exist right after its button is clicked, so the test waits for one
		// of them before tapping any.
		waitFor(() -> menu.findViewById(R.id.iv_luntai) != null);
		assertEquals(VehicleRescueActivity1.class, tap(menu, R.id.iv_rescue));
		assertEquals(RoundServiceActivity.class, tap(menu, R.id.iv_nearby));
		assertEquals(LuntaiActivity.class, tap(menu, R.id.iv_luntai));
		assertEquals(ViolationActivity.class, tap(menu, R.id.iv_violation));

		click(menu, R.id.rb_buttom_data);
		waitFor(() -> menu.findViewById(R.id.ll_distance) != null);
		assertEquals(BatteryActivity.class, tap(menu, R.id.iv_dianliang));
		// The environmental screen can be reached both from a first-tab tile and from this tab's
		// ll_huanbao row.
		assertEquals(EnvironmentalActivity.class, tap(menu, R.id.ll_huanbao));
		assertEquals(MileAccountingActivity.class, tap(menu, R.id.ll_distance));

		assertEquals("4S店", ((TextView) menu.findViewById(R.id.rb_buttom_service)).getText().toString());
		click(menu, R.id.rb_buttom_service);
		waitFor(() -> menu.findViewById(R.id.iv_agency) != null);
		assertEquals(AgencyActivity.class, tap(menu, R.id.iv_agency));
		assertEquals(CustomerServiceActivity.class, tap(menu, R.id.iv_service));

		// a menu refresh asks for the ads, the weather, the account and the version again
		int ads = backend.getStore().calls("C1016"), weather = backend.getStore().calls("C1019");
		EventBus.getDefault().post(new ReflushMenuEvent());
		// Compares with == against the counts from before the event, so the refresh must send
		// exactly one more ads request and one more weather request.
		waitFor(() -> backend.getStore().calls("C1016") == ads + 1 && backend.getStore().calls("C1019") == weather + 1);
	}

	@Test
	public void adsTurnWithTheirDotsAndOpenTheirPageOrVideo() throws Exception {
		MainMenuActivity menu = login();
		// The ad frame becomes visible only when ads arrive, and the default ad image is hidden at
		// that point.
		waitFor(() -> visible(menu, R.id.fl_advertise));
		assertFalse(visible(menu, R.id.iv_default_ad));
		// two ads: four pages, two dots
		ViewGroup dots = (ViewGroup) menu.findViewById(R.id.vg_advertise);
		assertEquals(2, dots.getChildCount());
		ViewPager pager = (ViewPager) menu.findViewById(R.id.vp_advertise);
		// Pages are taken from the adapter at the current index, not from the pager's children.
		ImageView picture = page(pager);
		// The picture is a BitmapDrawable only after the download completes. The image is then
		// also found in WebImageCache under the host plus its path.
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
		assertNotNull(new WebImageCache(menu).get(backend.getHost() + "files/ad1.png"));

		// After moving one page forward, dot 1 is lit and dot 0 is not. The ad on that page is a
		// video, so a click opens VideoActivity.
		pager.setCurrentItem(pager.getCurrentItem() + 1);
		assertEquals(R.drawable.ico_not_now, dot(dots, 0));
		assertEquals(R.drawable.ico_now, dot(dots, 1));
		page(pager).performClick();
		VideoActivity video = next(menu, VideoActivity.class);
		assertEquals(backend.getHost() + "files/video.html", url(video));

		// Two steps from the start, dot 0 is lit again, so each dot follows the page index modulo
		// the two ads. That page is the first ad, a web page opened under the title 广告.
		pager.setCurrentItem(pager.getCurrentItem() + 1);
		assertEquals(R.drawable.ico_now, dot(dots, 0));
		page(pager).performClick();
		WebCommonActivity web = next(menu, WebCommonActivity.class);
		assertEquals("广告", ((TextView) web.findViewById(R.id.title_name)).getText().toString());
		assertEquals(backend.getHost() + "files/ad1.html", url(web));
	}

	@Test
	public void accountButtonOpensTheAccountScreen() throws Exception {
		MainMenuActivity menu = login();
		assertEquals(InformationActivity.class, tap(menu, R.id.iv_main_my));
	}

	@Test
	public void accountButtonWhileLoggedOutLeadsToTheLogin() throws Exception {
		// the menu brought back without a login, as after the app was restarted on it
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		click(menu, R.id.iv_main_my);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您尚未登录，请登录后再访问？", shadowOf(prompt).getTitle().toString());
		// Nothing is started before the prompt is answered.
		assertNull(shadowOf(menu).getNextStartedActivity());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		next(menu, LoginActivity.class);
		// Confirming the prompt starts the login screen and finishes the menu.
		assertTrue(menu.isFinishing());
	}

	@Test
	public void withAutoLoginTheMenuPromptsTheUpdateRegistersForPushAndKeepsPhoneAndPhoto() throws Exception {
		// The backend returns a relative photo path. The test later expects it to be stored as an
		// absolute URL on the test host.
		backend.getStore().getUser("zhangsan").picUrl = "/files/shop.png";
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// the login screen's own prompt comes first
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		// The login screen's dialog is kept so the wait below can tell the menu's own dialogs
		// apart from it.
		final Dialog loginPrompt = ShadowDialog.getLatestDialog();
		type(login, R.id.user_name, "zhangsan");
		type(login, R.id.user_pwd, "123456");
		((CheckBox) login.findViewById(R.id.autologin)).setChecked(true);
		click(login, R.id.land);
		next(login, MainMenuActivity.class);
		// the menu's loading dialog shows too
		waitFor(() -> ShadowDialog.getLatestDialog() != loginPrompt
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_describe) != null);
		// The dialog shows the server's describe text with "____" turned into a line break.
		assertEquals("新版本\n更快", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_describe))
				.getText().toString());

		// The push registration ID must reach the backend under the logged-in user's name.
		String regId = JPushInterface.getRegistrationID(MyApplication.getInstance());
		waitFor(() -> regId.equals(backend.getStore().devices().get("zhangsan")));
		DataPreferences dp = MyApplication.getInstance().getDataPreferences();
		// Both the phone number and the absolute photo URL end up in DataPreferences.
		waitFor(() -> "13800138000".equals(dp.getPhone()) && (backend.getHost() + "files/shop.png").equals(dp.getUrl()));
	}

	@Test
	public void brandWebsiteEDriveAndCustomerService() throws Exception {
		MainMenuActivity menu = login();
		DataPreferences dp = MyApplication.getInstance().getDataPreferences();
		// The E-drive link is built from the stored position and phone, so both must be known
		// before it is opened.
		waitFor(() -> dp.getLatLon() != null && dp.getPhone() != null);
		click(menu, R.id.rb_buttom_service);
		waitFor(() -> menu.findViewById(R.id.iv_official) != null);
		click(menu, R.id.iv_official);
		WebCommonActivity site = next(menu, WebCommonActivity.class);
		assertEquals("品牌官网", ((TextView) site.findViewById(R.id.title_name)).getText().toString());
		assertEquals("http://www.carmaker.example/", url(site));

		click(menu, R.id.iv_service);
		CustomerServiceActivity service = next(menu, CustomerServiceActivity.class);
		assertEquals("4008001234", ((TextView) service.findViewById(R.id.tv_service_phone)).getText().toString());
		// The call button starts ACTION_CALL with a tel: URI of the number shown on screen.
		click(service, R.id.btn_service_call);
		Intent call = shadowOf(service).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4008001234", call.getDataString());

		click(menu, R.id.rb_buttom_4s);
		// The E-drive tile is on the rb_buttom_4s tab, not on the tab that holds the website and
		// customer service.
		waitFor(() -> menu.findViewById(R.id.iv_daijia) != null);
		click(menu, R.id.iv_daijia);
		WebCommonActivity edrive = next(menu, WebCommonActivity.class);
		assertEquals("E代驾", ((TextView) edrive.findViewById(R.id.title_name)).getText().toString());
		// Longitude comes before latitude in the query, and the phone is the one the menu stored.
		assertEquals("http://h5.edaijia.cn/app/index.html?os=android&lng=116.403963&lat=39.915119"
				+ "&from=YOUR_EDAIJIA_CHANNEL_ID&phone=13800138000", url(edrive));
	}

	@Test
	public void withoutAFixTheLoadingEndsAndOnlyTheNewestLocatingGoesOnUntilTheMenuCloses() throws Exception {
		// "none" makes locating give no fix, so the first location attempt never succeeds.
		System.setProperty("baidu.location", "none");
		try {
			ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
			Dialog loading = ShadowDialog.getLatestDialog();
			// The loading dialog must close even though no fix ever came.
			waitFor(() -> !loading.isShowing());
			int weather = backend.getStore().calls("C1019");
			// a menu refresh locates anew; once a fix comes, the weather is asked for once
			EventBus.getDefault().post(new ReflushMenuEvent());
			System.setProperty("baidu.location", "39.915119,116.403963");
			// Advances virtual time by 12 s so that pending location attempts can run and deliver
			// the fix set just above.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
			settle();
			// Only one more weather request: the refresh's locating asks once, and the earlier
			// attempt from start-up does not also ask.
			assertEquals(weather + 1, backend.getStore().calls("C1019"));
			// a fix coming after the menu is closed asks for nothing
			System.setProperty("baidu.location", "none");
			EventBus.getDefault().post(new ReflushMenuEvent());
			shadowOf(Looper.getMainLooper()).idle();
			// The menu is destroyed while still without a fix. The fix set afterwards must then
			// add no weather request, so the count stays at the earlier value plus one.
			menu.pause().stop().destroy();
			System.setProperty("baidu.location", "39.915119,116.403963");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
			settle();
			assertEquals(weather + 1, backend.getStore().calls("C1019"));
		} finally {
			System.clearProperty("baidu.location");
		}
	}

	/** taps a tile and gives the screen it starts */
	private static Class<?> tap(Activity menu, int id) throws Exception {
		click(menu, id);
		// If the click started nothing, getNextStartedActivity gives null and this line throws,
		// which fails the test.
		return Class.forName(shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	/** the ad on the page shown */
	private static ImageView page(ViewPager pager) {
		// instantiateItem returns the view for the current index, and the test casts it to
		// ImageView.
		return (ImageView) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
	}

	private static int dot(ViewGroup dots, int i) {
		// Returns the drawable resource the dot was made from, so the test can compare it with
		// R.drawable.ico_now or ico_not_now.
		return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
	}

	private static String url(Activity web) {
		// Reads the last URL that the screen's WebView was asked to load.
		return shadowOf((android.webkit.WebView) web.findViewById(R.id.wv_main)).getLastLoadedUrl();
	}
}
