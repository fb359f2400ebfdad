/*
 * Robolectric tests for the nearby-services screen. It is reached from the menu's service tab, and
 * its results appear both as map markers and in a popup list. open() leaves the screen, its
 * BaiduMap and the popup ListView in fields, which the tests use afterwards. The list adapter
 * wraps the results with one extra row before them and one after, so row() and rows() adjust for
 * both. Tests move the position by setting the "baidu.location" property and clear it again in
 * finally.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** 附近: parking, car wash, chargers and 4S shops around me, and navigating to one. */
public class RoundServiceTest extends BackendTestCase {

	/**
	 * Set by open(), or directly by the test that builds the screen itself.
	 */
	private RoundServiceActivity screen;
	private BaiduMap map;
	private ListView list;

	/** Opens a tile of the service tab. */
	public static void clickServiceTile(MainMenuActivity menu, int tile) {
		menu.findViewById(R.id.rb_buttom_4s).performClick();
		// Idles the main looper so the service tab's tiles are in place before the tile is looked
		// up.
		shadowOf(Looper.getMainLooper()).idle();
		menu.findViewById(tile).performClick();
	}

	/** From the service tab, until the parking lots within 2 km of my position are listed. */
	private void open() throws Exception {
		MainMenuActivity menu = login();
		clickServiceTile(menu, R.id.iv_nearby);
		screen = next(menu, RoundServiceActivity.class);
		map = ((MapView) screen.findViewById(R.id.mv_bmap)).getMap();
		click(screen, R.id.tv_title_right);
		// The result list lives in the popup opened by the title's right button, so it is taken
		// from the latest popup window.
		list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.lv_positions);
		// Lets the first search finish, so the parking results are in the list once open()
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String row(int i) {
		// Adds 1 because adapter position 0 is the extra row before the results. For example,
		// row(0) reads adapter position 1.
		return ((TextView) list.getAdapter().getView(i + 1, null, list).findViewById(R.id.tv_name)).getText().toString();
	}

	private int rows() {
		// Subtracts the rows before and after the results. For example, nine parking lots give a
		// count of 11, and this returns 9.
		return list.getAdapter().getCount() - 2;
	}

	private void choose(int radio, int count) throws Exception {
		click(screen, radio);
		// Waits until the list holds exactly the given number of results for the chosen type.
		waitFor(() -> rows() == count);
	}

	@Test
	public void parkingNearMeWithMyStreet() throws Exception {
		open();
		assertEquals(9, rows());
		assertEquals("天安门东停车场", row(0));
		// Each result gets one marker, in the same order as the list, and the first marker's title
		// matches row 0.
		assertEquals(9, map.getOverlays().size());
		assertEquals("天安门东停车场", ((Marker) map.getOverlays().get(0)).getTitle());
		// At zoom 14, while the send-car screen shows 11.
		assertEquals(14, map.getMapStatus().zoom, 0);
		// Tapping the my-location point shows the street name in an info window.
		map.clickMyLocation();
		assertEquals("东长安街", ((TextView) map.getInfoWindow().getView()).getText().toString());
	}

	@Test
	public void carWashChargersAndShops() throws Exception {
		open();
		choose(R.id.rb_wash, 4);
		assertEquals("车之美洗车(东华门店)", row(0));
		// chargers within 10 km, shops within 20 km, from the backend
		choose(R.id.rb_electric, 6);
		assertEquals("王府井地下停车场充电站", row(0));
		// Choosing a type replaces the markers, so only the six chargers remain on the map.
		assertEquals(6, map.getOverlays().size());
		choose(R.id.rb_4s, 5);
		assertEquals("北京东城东直门新能源汽车4S店", row(0));
		// the next page of shops is the second, which is empty
		ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		// a page that fails to come ends its indicator and is asked for again
		failALoadMore(list);
		footer.performClick();
		// After the failed load, the footer goes back to its 加载更多 text and the row count stays at
		// 5.
		waitFor(() -> "加载更多".equals(((TextView) footer.getChildAt(0)).getText().toString()));
		assertEquals(5, rows());
	}

	@Test
	public void refreshSearchesAroundMyNewPosition() throws Exception {
		open();
		System.setProperty("baidu.location", "31.200214,121.326835");
		try {
			// Advances 5 s of virtual time so the new fix arrives before the refresh is pressed.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			click(screen, R.id.btn_refresh);
			waitFor(() -> rows() == 1);
			assertEquals("上海虹桥站停车场", row(0));
		} finally {
			System.clearProperty("baidu.location");
		}
	}

	@Test
	public void navigatingWithoutTheMapAppOffersItsDownload() throws Exception {
		open();
		map.clickMarker((Marker) map.getOverlays().get(1));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否导航到目的地？", shadowOf(dialog).getTitle().toString());
		// The second prompt, 提示！, appears because confirming navigation finds no map app to hand
		// the route to.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("提示！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// Adapter position 1 is the first result. Its rl_send view leads to the same prompt, whose
		// positive button starts the download install.
		list.getAdapter().getView(1, null, list).findViewById(R.id.rl_send).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent install = nextStarted(screen);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("map.apk", install.getData().getLastPathSegment());
	}

	@Test
	public void nothingNearby() throws Exception {
		System.setProperty("baidu.location", "30.0,100.0");
		try {
			open();
			assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
			// Both the toast and the empty list are shown, with no rows between the extra rows.
			assertEquals(0, rows());
		} finally {
			System.clearProperty("baidu.location");
		}
	}

	@Test
	public void typeRefreshAndListBeforeTheFirstFixWaitForIt() throws Exception {
		MainMenuActivity menu = login();
		clickServiceTile(menu, R.id.iv_nearby);
		// opened, its first fix not come yet
		screen = Robolectric.buildActivity(RoundServiceActivity.class, shadowOf(menu).getNextStartedActivity()).create().get();
		click(screen, R.id.btn_refresh);
		click(screen, R.id.tv_title_right);
		// Refresh, opening the list, and choosing car wash all happen before any fix arrives.
		click(screen, R.id.rb_wash);
		// the fix's search is for the type picked
		shadowOf(Looper.getMainLooper()).idle();
		click(screen, R.id.tv_title_right);
		// The popup is opened again, and its list is read from the new popup window.
		list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.lv_positions);
		waitFor(() -> rows() == 4);
		assertEquals("车之美洗车(东华门店)", row(0));
	}

	private static Intent nextStarted(Activity activity) throws Exception {
		// A one-element array lets the lambda store the intent. getNextStartedActivity removes an
		// intent from the queue, so it must be kept as soon as it is seen.
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}
}
