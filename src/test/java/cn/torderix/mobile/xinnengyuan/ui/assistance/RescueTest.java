/*
 * Tests the rescue screen reached through the service tab. It covers the providers of the user's
 * city drawn as map markers, the user's address, picking a provider, and reporting a rescue that
 * also places a phone call. open() stores the screen and its map in fields that the text and
 * called helpers then read, so each test calls open() or sets screen itself first. Two tests point
 * requests elsewhere: one at a host that does not answer, one at a backend with no shops, which
 * then restarts the default backend afterwards.
 */
package cn.torderix.mobile.xinnengyuan.ui.assistance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.home.MainMenuActivity;
import cn.torderix.mobile.xinnengyuan.ui.home.RoundServiceTest;
import cn.torderix.mobile.xinnengyuan.zhttp.ZURL;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 一键救援: the service providers of my city, my address, and a rescue reported and called. */
public class RescueTest extends BackendTestCase {

	private VehicleRescueActivity1 screen;
	private BaiduMap map;

	/** From the service tab, until the providers of my city are on the map. */
	private void open() throws Exception {
		MainMenuActivity menu = login();
		RoundServiceTest.clickServiceTile(menu, R.id.iv_rescue);
		screen = next(menu, VehicleRescueActivity1.class);
		map = ((MapView) screen.findViewById(R.id.mv_bmap)).getMap();
		// Five overlays mark that the providers have been drawn; the tests rely on this count
		// before reading any text.
		waitFor(() -> map.getOverlays().size() == 5);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void providersOfMyCityAndMyAddress() throws Exception {
		open();
		assertEquals("我的位置在：北京市东城区东长安街", text(R.id.tv_remarks));
		assertEquals("北京朝阳望京新能源汽车4S店", text(R.id.tv_4s_name));
		// The provider named on load is the one shown 10.6 km from the user's position.
		assertEquals("距离：10.6km", text(R.id.tv_4s_distance));
		assertEquals("北京市朝阳区望京街10号", ((TextView) map.getInfoWindow().getView()).getText().toString());
	}

	@Test
	public void aProviderIsPickedOnTheMapOrInTheList() throws Exception {
		open();
		// The test relies on the overlays keeping the order in which the providers were drawn, so
		// index 3 is the 东直门 provider.
		map.clickMarker((Marker) map.getOverlays().get(3));
		assertEquals("北京东城东直门新能源汽车4S店", text(R.id.tv_4s_name));

		click(screen, R.id.tv_title_right);
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.lv_positions);
		// The list item at position 2 picks the 中关村 provider, whose address then replaces the one
		// in the info window.
		list.performItemClick(null, 2, 2);
		assertEquals("北京海淀中关村新能源汽车4S店", text(R.id.tv_4s_name));
		assertEquals("北京市海淀区北四环西路58号", ((TextView) map.getInfoWindow().getView()).getText().toString());
	}

	@Test
	public void aRescueIsReportedAndTheProviderOrTheMakerCalled() throws Exception {
		open();
		click(screen, R.id.ll_agency_tire);
		assertEquals("tel:010-64701001", called());
		waitFor(() -> "已成功的将您位置提交".equals(ShadowToast.getTextOfLatestToast()));
		// The rescue type stored depends on the button pressed: "2" for the provider's tire help,
		// "1" for the maker's line below.
		assertEquals("2", lastRescue().get("type").getAsString());
		assertEquals("北京市东城区东长安街", lastRescue().get("address").getAsString());

		// Clearing the toasts makes the second wait see a new toast rather than the one left by
		// the first report.
		ShadowToast.reset();
		click(screen, R.id.ll_baic_elec);
		assertEquals("tel:4008001234", called());
		waitFor(() -> "已成功的将您位置提交".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", lastRescue().get("type").getAsString());
	}

	@Test
	public void aFailedProviderListLetsTheScreenGo() throws Exception {
		MainMenuActivity menu = login();
		// the providers are asked for where nothing answers
		ZURL.CUSTOM_SERVER_HOST = closedHost();
		RoundServiceTest.clickServiceTile(menu, R.id.iv_rescue);
		screen = next(menu, VehicleRescueActivity1.class);
		waitFor(() -> text(R.id.tv_remarks).length() > 0);
		// the loading dialog goes once the request has failed
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void noProviderInMyCity() throws Exception {
		startBackend("shops", new JsonArray());
		// The host is read again from the restarted backend so the screen's requests reach the one
		// with no shops.
		ZURL.CUSTOM_SERVER_HOST = backend.getHost();
		try {
			MainMenuActivity menu = login();
			RoundServiceTest.clickServiceTile(menu, R.id.iv_rescue);
			screen = next(menu, VehicleRescueActivity1.class);
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			click(screen, R.id.ll_agency_tire);
			assertEquals("没有找到附近服务商", ShadowToast.getTextOfLatestToast());
		} finally {
			// Restarting with the defaults puts the provider data back for the other tests.
			startBackend();
		}
	}

	private String called() {
		// Robolectric hands out started intents in order, so each call checks the next one.
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call.getData().toString();
	}

	private JsonObject lastRescue() {
		List<JsonObject> rescues = backend.getStore().rescues();
		// Fails with an out-of-range index if no rescue has been stored yet.
		return rescues.get(rescues.size() - 1);
	}
}
