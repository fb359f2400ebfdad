/*
 * Robolectric tests for the send-to-car screen opened from the menu's first tab. open() waits
 * until the screen's title shows the city of the current fix. search() types a keyword, clicks
 * search, and idles the looper so results are in place before the assertions. Results appear in a
 * list inside a sliding drawer and as numbered map markers. Each send is checked through the
 * backend's record of received positions.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.AddCityActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Send to car: my position and city, a keyword search in the city, a result sent to the car. */
public class SendCarTest extends BackendTestCase {

	private SendCarActivity screen;
	private BaiduMap map;

	/** From the first tab's tile, until the city of my position is known. */
	private void open() throws Exception {
		MainMenuActivity menu = login();
		// Idles first so the menu's first tab has its tiles before the send-car tile is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		menu.findViewById(R.id.iv_sendcar).performClick();
		screen = next(menu, SendCarActivity.class);
		map = ((MapView) screen.findViewById(R.id.mv_bmap)).getMap();
		// The city name in the title shows that the fix and its reverse lookup have completed.
		waitFor(() -> "北京市".equals(text(R.id.tv_title_right)));
	}

	private void search(String keyword) {
		type(screen, R.id.et_location, keyword);
		click(screen, R.id.btn_search);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void myPositionAndItsStreet() throws Exception {
		open();
		// The my-location latitude is the default fix, and the zoom is 11.
		assertEquals(39.915119, map.getMyLocationData().latitude, 1e-9);
		assertEquals(11, map.getMapStatus().zoom, 0);
		map.clickMyLocation();
		assertEquals("东长安街", ((TextView) map.getInfoWindow().getView()).getText().toString());
	}

	@Test
	public void anotherCityIsPickedAndSearched() throws Exception {
		open();
		click(screen, R.id.tv_title_right);
		AddCityActivity cities = next(screen, AddCityActivity.class);
		GridView grid = (GridView) cities.findViewById(R.id.gridview);
		int shanghai = 0;
		// Looks for the first grid item whose text contains 上海.
		while (!grid.getAdapter().getItem(shanghai).toString().contains("上海")) {
			shanghai++;
		}
		grid.performItemClick(null, shanghai, shanghai);
		assertTrue(cities.isFinishing());
		// Passes the picker's result code and intent back to the send-car screen, which then
		// changes its city.
		shadowOf(screen).receiveResult(cities.getIntent(), shadowOf(cities).getResultCode(),
				shadowOf(cities).getResultIntent());
		assertEquals("上海市", text(R.id.tv_title_right));

		search("万达");
		assertEquals("共找到\"万达\"相关1个结果", text(R.id.tv_positions));
	}

	@Test
	public void keywordResultsAreListedAndNumberedOnTheMap() throws Exception {
		open();
		search("停车场");
		assertEquals("共找到\"停车场\"相关12个结果", text(R.id.tv_positions));
		// The results open the sliding drawer.
		assertTrue(((SlidingDrawer) screen.findViewById(R.id.slidingDrawer)).isOpened());
		// There are 12 results but only 10 markers, one per listed result. The last marker, index
		// 9, has z-index 9, so marker i is drawn at z-index i.
		assertEquals(10, map.getOverlays().size());
		assertEquals(9, ((Marker) map.getOverlays().get(9)).getZIndex());
		ListView list = (ListView) screen.findViewById(R.id.lv_positions);
		assertEquals("天安门东停车场", ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.tv_title)).getText().toString());
		// Clicking the footer, the last adapter position, loads the two remaining results, and the
		// list then holds all 12.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(12, list.getAdapter().getCount() - 2);
	}

	@Test
	public void aResultIsSentToTheCarFromTheListOrItsMarker() throws Exception {
		open();
		search("停车场");
		ListView list = (ListView) screen.findViewById(R.id.lv_positions);
		// Adapter position 2 is the second result, because position 0 is the extra row before
		// them.
		list.getAdapter().getView(2, null, list).findViewById(R.id.btn_send).performClick();
		waitFor(() -> "发送位置成功".equals(ShadowToast.getTextOfLatestToast()));
		// The backend receives the result's name as tarName.
		assertEquals("南河沿大街停车场", lastSend());

		map.clickMarker((Marker) map.getOverlays().get(0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Clicking a marker asks for confirmation and names the place, and the positive button
		// sends it.
		assertEquals("选择位置：天安门东停车场", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "天安门东停车场".equals(lastSend()));
	}

	@Test
	public void nothingFoundOrFoundOnlyInOtherCities() throws Exception {
		open();
		search("加油站");
		assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
		assertEquals("未找到\"加油站\"相关结果", text(R.id.tv_positions));

		search("外滩");
		// A keyword found only in another city gives a toast that names that city.
		assertEquals("在上海市,找到结果", ShadowToast.getTextOfLatestToast());
	}

	private String lastSend() {
		List<com.google.gson.JsonObject> sends = backend.getStore().sends();
		// Returns null when nothing has been sent yet. Otherwise it gives the tarName of the most
		// recent send.
		return sends.isEmpty() ? null : sends.get(sends.size() - 1).get("tarName").getAsString();
	}
}
