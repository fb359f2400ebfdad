/*
 * Drives the car, insurance and usual-4S-shop screens reached from the account hub against a test
 * backend seeded with twelve Beijing shops in two districts. Each editing test saves a form, then
 * checks the backend's stored user record and the line the hub shows afterwards. One test swaps
 * the server for a local HTML page to show that an unparseable reply leaves the car form empty.
 * Another sets the stored insurance items to every item and restores them in a finally block,
 * because the backend is shared with the other tests.
 */
package cn.torderix.mobile.xinnengyuan.ui.account;

import static cn.torderix.mobile.xinnengyuan.ui.account.InformationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.Car4sResponseModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import stub.backend.Store;

/** The car, the insurance and the usual 4S shop, each opened from the account hub. */
public class CarAndInsuranceTest extends BackendTestCase {

	@BeforeClass
	public static void startBackend() throws Exception {
		// twelve shops in Beijing, in two districts: more than one page
		JsonArray shops = new JsonArray();
		for (int i = 1; i <= 12; i++) {
			// Odd i goes to 朝阳区 (110105) and even i to 海淀区 (110108), six shops each. The string
			// closes the city value and opens cityCode inside the template below.
			String city = i % 2 == 1 ? "朝阳区\",\"cityCode\":\"110105" : "海淀区\",\"cityCode\":\"110108";
			// Shop ids run from 1001 to 1012, so shop i has id 1000 + i.
			shops.add(JsonParser.parseString("{\"id\":\"" + (1000 + i) + "\",\"name\":\"北京" + i + "号新能源4S店\","
					+ "\"picUrl\":\"/files/shop.png\",\"address\":\"北京市" + i + "号\",\"hotLine\":\"010-1\",\"phone\":\"010-2\","
					+ "\"lat\":\"39.9\",\"lon\":\"116.4\",\"province\":\"北京市\",\"city\":\"" + city + "\"}"));
		}
		startBackend("shops", shops);
	}

	private InformationActivity hub() throws Exception {
		final InformationActivity info = InformationTest.hub();
		// Waits for the shop name to appear on the hub, so the hub has loaded before a test clicks
		// through to a sub-screen.
		waitFor(() -> text(info, R.id.tv_shop4s_name).length() > 0);
		return info;
	}

	@Test
	public void editsTheCar() throws Exception {
		final InformationActivity info = hub();
		click(info, R.id.btn_carInfo);
		final VehicleInformationActivity car = next(info, VehicleInformationActivity.class);
		final Spinner model = (Spinner) car.findViewById(R.id.car_model);
		final Spinner configuration = (Spinner) car.findViewById(R.id.car_configuration);
		waitFor(() -> "舒适版".equals(configuration.getSelectedItem()));
		// the type list's own first selection also asks for configurations
		settle();
		// Checked again after settle: the extra configurations reply must not replace the 舒适版 the
		// form loaded.
		assertEquals("舒适版", configuration.getSelectedItem());
		assertEquals("新能源轿车A型", model.getSelectedItem());
		assertEquals("京", ((Spinner) car.findViewById(R.id.spinner_car_plate)).getSelectedItem());
		assertEquals("A12345", text(car, R.id.car_plate_num));
		assertEquals("2023-05-18", text(car, R.id.date_buy_car));
		assertEquals("TSTEV0000A1234567", text(car, R.id.car_frame_num));

		select(car, R.id.spinner_car_plate, "津");
		type(car, R.id.car_plate_num, "B54321");
		select(car, R.id.car_model, "新能源SUV B型");
		// Choosing another model reloads its configurations, and 两驱版 is the first one shown for
		// the SUV; only after that can 四驱版 be picked.
		waitFor(() -> "两驱版".equals(configuration.getSelectedItem()));
		select(car, R.id.car_configuration, "四驱版");
		click(car, R.id.bt_save);
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		Store.Car saved = backend.getStore().getUser("zhangsan").car;
		// The plate prefix spinner and the number field are joined into one carNo: 津 + B54321.
		assertEquals("津B54321", saved.carNo);
		assertEquals("22", saved.carModelTypeId);
		// The frame number was not edited and goes back unchanged.
		assertEquals("TSTEV0000A1234567", saved.vin);
		// After the save the hub's car line shows the model name, then the plate.
		waitFor(() -> text(info, R.id.tv_car_name).equals("新能源SUV B型 津B54321"));
	}

	@Test
	public void aCarReplyThatDoesNotParseLeavesTheFormEmpty() throws Exception {
		final InformationActivity info = hub();
		AtomicInteger hits = new AtomicInteger();
		HttpServer portal = InformationTest.portal(hits);
		try {
			click(info, R.id.btn_carInfo);
			VehicleInformationActivity car = next(info, VehicleInformationActivity.class);
			// Waits until the HTML page has answered at least two requests, then settles so their
			// callbacks have run before the field is read.
			waitFor(() -> hits.get() >= 2);
			settle();
			// An HTML page in place of JSON must leave the frame number empty.
			assertEquals("", text(car, R.id.car_frame_num));
		} finally {
			portal.stop(0);
		}
	}

	@Test
	public void uncheckingOneItemOfAllKeepsTheOthers() throws Exception {
		Store.Insurance saved = backend.getStore().getUser("zhangsan").insurance;
		String items = saved.items;
		saved.items = "1"; // every item
		try {
			final InformationActivity info = hub();
			click(info, R.id.btn_insurance);
			final InsuranceInformationActivity insurance = next(info, InsuranceInformationActivity.class);
			waitFor(() -> ((CheckBox) insurance.findViewById(R.id.check_item8)).isChecked());
			click(insurance, R.id.check_item3);
			click(insurance, R.id.bt_new_save);
			waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
			// With every item selected, unchecking one box must save the remaining items one by
			// one instead of keeping "1".
			assertEquals(",2,3,5,6,7,8,9", saved.items);
		} finally {
			// Restores the shared record so later tests see the seeded items.
			saved.items = items;
		}
	}

	@Test
	public void editsTheInsurance() throws Exception {
		final InformationActivity info = hub();
		click(info, R.id.btn_insurance);
		final InsuranceInformationActivity insurance = next(info, InsuranceInformationActivity.class);
		waitFor(() -> text(insurance, R.id.insurance_name).length() > 0);
		assertEquals("平安保险", text(insurance, R.id.insurance_name));
		assertEquals("2025-05-17", text(insurance, R.id.policy_date_end));
		assertTrue(((CheckBox) insurance.findViewById(R.id.check_item3)).isChecked());
		assertFalse(((CheckBox) insurance.findViewById(R.id.check_item4)).isChecked());

		type(insurance, R.id.insurance_name, "人保财险");
		click(insurance, R.id.check_item3);
		click(insurance, R.id.check_item8);
		click(insurance, R.id.bt_new_save);
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		Store.Insurance saved = backend.getStore().getUser("zhangsan").insurance;
		assertEquals("2,3,6,9", saved.items);
		// The name typed into the form replaces the stored insurer.
		assertEquals("人保财险", saved.name);
		waitFor(() -> text(info, R.id.tv_insurance_name).equals("人保财险"));
	}

	@Test
	public void browsesShopsAndSetsTheUsualOne() throws Exception {
		final InformationActivity info = hub();
		click(info, R.id.btn_shop4s);
		final Most4SShopActivity shop = next(info, Most4SShopActivity.class);
		final ListView list = (ListView) shop.findViewById(R.id.list_item);
		// the usual shop first
		waitFor(() -> count(list) == 1);
		assertEquals("北京1号新能源4S店", name(list, 0));
		select(shop, R.id.spinner_province, "北京市");
		// Choosing the province loads the first page, ten shops.
		waitFor(() -> count(list) == 10);
		// a page that fails to come ends its indicator and is asked for again
		failALoadMore(list);
		// The retried page brings the remaining two shops: 10 + 2 = 12.
		loadMore(list);
		waitFor(() -> count(list) == 12);
		select(shop, R.id.spinner_city, "海淀区");
		// The even-numbered shops, six of them, are in 海淀区.
		waitFor(() -> count(list) == 6);
		type(shop, R.id.name, "10号");
		click(shop, R.id.by_name_query);
		waitFor(() -> count(list) == 1);
		assertEquals("北京10号新能源4S店", name(list, 0));

		// Position 1, because the list has a header row at position 0. The click opens a popup
		// that asks to confirm the shop.
		list.performItemClick(list.getChildAt(1), 1, 0);
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("北京10号新能源4S店", ((TextView) popup.findViewById(R.id.car4s_name)).getText().toString());
		popup.findViewById(R.id.yes).performClick();
		waitFor(() -> "选择成功".equals(ShadowToast.getTextOfLatestToast()));
		// The chosen shop is 北京10号, so its id is 1000 + 10 = 1010.
		assertEquals("1010", backend.getStore().getUser("zhangsan").companyId);
		waitFor(() -> text(info, R.id.tv_shop4s_name).equals("北京10号新能源4S店"));
	}

	/** taps the list's footer, "加载更多" */
	static void loadMore(ListView list) {
		// The footer is the adapter's last position. Its view is built with no view to reuse and
		// clicked as a tap would.
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
	}

	static int count(ListView list) {
		// The adapter's count includes header and footer rows, so they are subtracted. For
		// example, one header, ten shops and the load-more footer give 12 − 1 − 1 = 10.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static String name(ListView list, int i) {
		// Adds one to skip the header row, so i counts shops from zero.
		return ((Car4sResponseModel) list.getAdapter().getItem(i + 1)).getName();
	}
}
