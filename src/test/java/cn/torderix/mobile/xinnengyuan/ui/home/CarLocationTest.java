/*
 * Tests the charger finder opened from the first tab. It covers the car's charge and range,
 * chargers as markers around the car's position, a list popup that pages, and sending a charger to
 * the car. open() fills the screen and map fields that the marker, list and last helpers read.
 * Markers are told apart by z-index: chargers are numbered from 0 and the car is 99. One test
 * sends requests to a host that does not answer; another changes the user's password so the server
 * refuses a send, then puts it back.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.zhttp.ZURL;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.Store;

/** 智能寻桩: the car's state, the chargers around it, and sending one to the car. */
public class CarLocationTest extends BackendTestCase {

	private CarLocationActivity screen;
	private BaiduMap map;

	/** From the first tab's tile, until the chargers are on the map (9 within 20 km, and the car). */
	private void open() throws Exception {
		MainMenuActivity menu = login();
		// Idling the main looper runs the menu's posted work, so the first tab's tile is in place
		// before it is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		menu.findViewById(R.id.iv_zhineng).performClick();
		screen = next(menu, CarLocationActivity.class);
		map = ((MapView) screen.findViewById(R.id.mv_bmap)).getMap();
		waitFor(() -> map.getOverlays().size() == 10);
	}

	private Marker marker(int zIndex) {
		for (Overlay o : map.getOverlays()) {
			// Every overlay is cast to Marker, so any other kind of overlay here would throw a
			// ClassCastException.
			if (((Marker) o).getZIndex() == zIndex) {
				return (Marker) o;
			}
		}
		// Returns null when no marker has that z-index; the zoom test waits on this for a marker
		// to appear.
		return null;
	}

	@Test
	public void carStateAndNumberedChargersAroundIt() throws Exception {
		open();
		assertEquals("汽车电量剩余：68%,可续航：112公里,附近详细充电桩信息可查看列表",
				((TextView) screen.findViewById(R.id.tv_car_statu)).getText().toString());
		assertAt(39.915, 116.404, map.getMapStatus().target);
		assertEquals("王府井地下停车场充电站", marker(0).getTitle());
		assertEquals("亦庄经济开发区充电站", marker(8).getTitle());
		assertAt(39.915, 116.404, marker(99).getPosition());
	}

	@Test
	public void zoomingOutWidensTheRangeAndTheListPagesOn() throws Exception {
		open();
		map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
				.target(map.getMapStatus().target).zoom(9).build()));
		// 60 km: the first page of ten and the car, the earlier markers gone
		waitFor(() -> marker(9) != null);
		// The ten chargers of the first page plus the car make eleven overlays.
		assertEquals(11, map.getOverlays().size());

		click(screen, R.id.tv_title_right);
		ListView list = list();
		// The popup's adapter wraps the rows in a header and a footer, hence the minus two.
		assertEquals(10, list.getAdapter().getCount() - 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("王府井地下停车场充电站", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		// Under a kilometre the distance is given in metres, as 598m here, against 1.4km in the
		// send dialog below.
		assertEquals("  距离：598m", ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());
		// a page that fails to come ends its indicator and is asked for again
		ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		failALoadMore(list);
		footer.performClick();
		// Twelve rows show the failed page was asked for again and its two chargers arrived.
		waitFor(() -> list.getAdapter().getCount() - 2 == 12);
		// the next page adds no second car
		assertEquals(11, map.getOverlays().size());
	}

	@Test
	public void withoutTheCarStateTheListAndAZoomDoNothing() throws Exception {
		MainMenuActivity menu = login();
		shadowOf(Looper.getMainLooper()).idle();
		// Pointing requests at a closed host after login leaves the screen without the car state.
		ZURL.CUSTOM_SERVER_HOST = closedHost();
		menu.findViewById(R.id.iv_zhineng).performClick();
		screen = next(menu, CarLocationActivity.class);
		map = ((MapView) screen.findViewById(R.id.mv_bmap)).getMap();
		waitFor(() -> "网络不稳定，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
		click(screen, R.id.tv_title_right);
		map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(9).build()));
		// Idling runs any work the click and the zoom posted, so the empty overlay list is checked
		// after it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, map.getOverlays().size());
	}

	@Test
	public void carBubbleShowsItsStreetAndTheMapComesBackToTheCar() throws Exception {
		open();
		map.clickMarker(marker(99));
		assertEquals("东长安街", ((TextView) map.getInfoWindow().getView()).getText().toString());
		// A second click on the car marker closes its bubble.
		map.clickMarker(marker(99));
		assertNull(map.getInfoWindow());

		// Panning away first shows that iv_back_car really moves the map back to the car.
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.95, 116.3)));
		click(screen, R.id.iv_back_car);
		assertAt(39.915, 116.404, map.getMapStatus().target);
	}

	@Test
	public void aChargerPickedOnTheMapOrInTheListIsSentToTheCar() throws Exception {
		open();
		// The count taken before sending lets the list send below be checked as the second one
		// added.
		int sends = backend.getStore().sends().size();
		map.clickMarker(marker(1));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("选择位置：东单公共充电站  距离：1.4km",
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "发送位置成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("东单公共充电站", last().get("tarName").getAsString());
		assertEquals("116.418", last().get("lon").getAsString());

		click(screen, R.id.tv_title_right);
		ListView list = list();
		// Adapter position 3 is the third row after the header; its rl_send sends with no confirm
		// dialog, as the wait on the count shows.
		list.getAdapter().getView(3, null, list).findViewById(R.id.rl_send).performClick();
		waitFor(() -> backend.getStore().sends().size() == sends + 2);
		assertEquals("西单商场充电站", last().get("tarName").getAsString());
	}

	@Test
	public void aSendTheServerRefusesIsReported() throws Exception {
		open();
		Store.User user = backend.getStore().getUser("zhangsan");
		// With a changed password the server refuses the send; the finally block restores it so
		// later logins still work.
		user.password = "changed";
		try {
			map.clickMarker(marker(0));
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			waitFor(() -> "发送位置失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			user.password = "123456";
		}
	}

	static void assertAt(double lat, double lon, LatLng point) {
		// A tolerance of 1e-9 degrees demands the exact position, not a nearby one.
		assertEquals(lat, point.latitude, 1e-9);
		assertEquals(lon, point.longitude, 1e-9);
	}

	private ListView list() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Only the latest popup is read, which is the one opened by the title's right button.
		return (ListView) popup.getContentView().findViewById(R.id.lv_positions);
	}

	private com.google.gson.JsonObject last() {
		List<com.google.gson.JsonObject> sends = backend.getStore().sends();
		// Fails with an out-of-range index if nothing has been sent yet.
		return sends.get(sends.size() - 1);
	}
}
