/*
 * Tests booking from the service tab. It logs in, opens customer service and its booking screen,
 * picks a shop in Most4SShopActivity, fills in mileage, date and kind, and submits. Bookings are
 * checked in the backend store's bookings list, indexed from its size before the first submit.
 * Eleven bookings then fill the history screen, whose list holds a header row before the data rows
 * and a load-more footer after them. The second test checks that a booking without a shop is
 * refused before any BQXNY0013 request.
 */
package cn.torderix.mobile.xinnengyuan.ui.maintain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.account.Most4SShopActivity;
import cn.torderix.mobile.xinnengyuan.ui.customerService.CustomerServiceActivity;
import cn.torderix.mobile.xinnengyuan.ui.home.MainMenuActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking a visit at a 4S shop chosen from the shop list, and the history of bookings. */
public class MaintainTest extends BackendTestCase {

	@Test
	public void bookAtAChosenShopThenPageThroughTheHistory() throws Exception {
		final MaintainActivity maintain = open();
		click(maintain, R.id.iv_maintain_click);
		final Most4SShopActivity shops = next(maintain, Most4SShopActivity.class);
		final ListView list = (ListView) shops.findViewById(R.id.list_item);
		// Waits until position 2, the item clicked below, exists.
		waitFor(() -> list.getAdapter().getCount() > 2);
		// the second shop, confirmed in the popup
		list.performItemClick(null, 2, 2);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.yes).performClick();
		waitFor(() -> "选择成功".equals(ShadowToast.getTextOfLatestToast()));
		// The shop list is finished by hand and its result handed to maintain.
		shops.finish();
		shadowOf(maintain).receiveResult(shops.getIntent(), shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
		assertEquals("北京海淀中关村新能源汽车4S店", text(maintain, R.id.et_maintain_name));

		type(maintain, R.id.et_maintain_distance, "12000");
		click(maintain, R.id.et_maintain_time);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 0 is January, so the field should read 2027-01-15.
		picker.updateDate(2027, 0, 15);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "2027-01-15".equals(text(maintain, R.id.et_maintain_time)));
		click(maintain, R.id.rb_maintain);
		// Size before submitting, so the new booking sits at this index.
		final int booked = backend.getStore().bookings().size();
		click(maintain, R.id.btn_maintain_submit);
		waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
		JsonObject booking = backend.getStore().bookings().get(booked);
		// acId comes from the shop confirmed in the popup.
		assertEquals("1002", booking.get("acId").getAsString());
		assertEquals("MAINTAINING", booking.get("serviceType").getAsString());
		assertEquals("12000", booking.get("currentMileage").getAsString());
		assertEquals("2027-01-15", booking.get("appointmentDate").getAsString());
		// ten more: eleven bookings fill two pages of the history
		for (int i = 1; i <= 10; i++) {
			// Total expected after the i-th extra submit: booked + 1 + i, ending at booked + 11.
			final int count = booked + 1 + i;
			click(maintain, R.id.btn_maintain_submit);
			waitFor(() -> backend.getStore().bookings().size() == count);
		}

		click(maintain, R.id.base_title_add);
		MaintainHistoryActivity history = next(maintain, MaintainHistoryActivity.class);
		final ListView rows = (ListView) history.findViewById(R.id.lv_history);
		// 12 rows: the header at 0, a first page of ten bookings at 1 to 10, and the footer at 11.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 12);
		assertEquals("北京海淀中关村新能源汽车4S店", row(rows, 0, R.id.tv_history_name));
		assertEquals("保养，预约日期 2027-01-15，当前里程 12000 公里", row(rows, 0, R.id.tv_history_content));
		rows.getAdapter().getView(11, null, rows).performClick(); // the footer, "加载更多"
		// One more row after the footer click: the eleventh booking.
		waitFor(() -> rows.getAdapter().getCount() == 13);
	}

	@Test
	public void aBookingWithoutAShopIsRefused() throws Exception {
		MaintainActivity maintain = open();
		type(maintain, R.id.et_maintain_distance, "12000");
		// The date is typed straight into the field; only the shop is left empty.
		type(maintain, R.id.et_maintain_time, "2027-01-15");
		click(maintain, R.id.rb_repair);
		int calls = backend.getStore().calls("BQXNY0013");
		click(maintain, R.id.btn_maintain_submit);
		assertEquals("请填写完整的预约信息", ShadowToast.getTextOfLatestToast());
		// The pause and the empty wait give any request that might still go out time to reach the
		// store before the count is compared.
		Thread.sleep(300);
		waitFor(() -> true);
		assertEquals(calls, backend.getStore().calls("BQXNY0013"));
	}

	/** the 4S tab's customer service, then its booking */
	private static MaintainActivity open() throws Exception {
		MainMenuActivity menu = login();
		click(menu, R.id.rb_buttom_service);
		waitFor(() -> menu.findViewById(R.id.iv_service) != null);
		click(menu, R.id.iv_service);
		CustomerServiceActivity service = next(menu, CustomerServiceActivity.class);
		click(service, R.id.btn_maintain);
		return next(service, MaintainActivity.class);
	}

	private static String text(MaintainActivity maintain, int id) {
		return ((EditText) maintain.findViewById(id)).getText().toString();
	}

	/**
	 * Builds the view at row + 1, skipping the header at position 0.
	 */
	private static String row(ListView list, int row, int id) {
		return ((TextView) list.getAdapter().getView(row + 1, null, list).findViewById(id)).getText().toString();
	}
}
