/*
 * Opens ViolationActivity through the service tab's violation tile, as open does. It checks that
 * the query form is filled from the user's stored car and that the list shows the backend stub's
 * violations. startBackend runs once per class, before any test, and adds a Shanghai plate to the
 * violation data. Tests that change the stored car put it back in finally, so test order does not
 * matter. The last test opens the tile with nobody logged in and follows the login dialog to
 * LoginActivity.
 */
package cn.torderix.mobile.xinnengyuan.ui.regulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.home.MainMenuActivity;
import cn.torderix.mobile.xinnengyuan.ui.login.LoginActivity;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.backend.Store;

/** Traffic violations of my car, from the service tab's violation tile. */
public class ViolationTest extends BackendTestCase {

	@BeforeClass
	public static void startBackend() throws Exception {
		// the same violations for a car from Shanghai
		JsonObject violations = data().getAsJsonObject("violations");
		// Violations are keyed by plate. The Shanghai key gets the same JSON element as the
		// Beijing one, so both plates return the same two rows.
		violations.add("沪B12345", violations.get("京A12345"));
		// The edited violations object is handed to the backend stub.
		startBackend("violations", violations);
	}

	@Test
	public void myCarIsFilledInAndQueriedThenAnEditedQueryGetsTheBackendsError() throws Exception {
		// login gives the main menu, and open goes from there to the violation screen.
		final ViolationActivity violation = open(login());
		final ListView list = (ListView) violation.findViewById(R.id.lv_violation_detail);
		// The query runs on its own after opening. The two rows show that it finished.
		waitFor(() -> list.getAdapter().getCount() == 2);
		// The plate 京A12345 is split in two. The province character goes to the spinner and the
		// rest, A12345, to the car number field.
		assertEquals("京", ((Spinner) violation.findViewById(R.id.spinner_car_plate)).getSelectedItem());
		assertEquals("A12345", text(violation, R.id.violation_queries_car_num));
		assertEquals("EM2024051500321", text(violation, R.id.violation_queries_engine_num));
		assertEquals("TSTEV0000A1234567", text(violation, R.id.violation_queries_vin));
		// The row title joins time, points and fine, separated by two spaces and a full-width
		// semicolon.
		assertEquals("2024-04-12 08:35:00  扣3分；  罚款200元", row(list, 0, R.id.tv_violation_title));
		assertEquals("违章地点：北京市东城区东二环朝阳门桥北", row(list, 0, R.id.tv_violation_address));
		assertEquals("违反条例：机动车违反禁令标志指示", row(list, 0, R.id.tv_violation_contents));

		// Only the VIN is changed. The stub answers this query with an error instead of
		// violations.
		type(violation, R.id.violation_queries_vin, "TSTEV0000A7654321");
		click(violation, R.id.results_query);
		waitFor(() -> list.getAdapter().getCount() == 1);
		// The error is shown as a single row whose contents read "vehicle information is wrong".
		assertEquals("车辆信息有误", row(list, 0, R.id.tv_violation_contents));
	}

	@Test
	public void aCarOfAnotherProvinceIsQueriedWithItsOwnPlate() throws Exception {
		// This changes the user object inside the backend store, so the next query sends the
		// Shanghai plate.
		Store.Car car = backend.getStore().getUser("zhangsan").car;
		car.carNo = "沪B12345";
		// a spinner's selection reaches its listener on the next layout, as on a phone
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		// try makes sure the property is cleared and the plate restored even if an assertion
		// fails.
		try {
			final ViolationActivity violation = open(login());
			final ListView list = (ListView) violation.findViewById(R.id.lv_violation_detail);
			waitFor(() -> list.getAdapter().getCount() == 2);
			// The spinner picks 沪 from the plate only because real selection delivers the choice
			// to the listener.
			assertEquals("沪", ((Spinner) violation.findViewById(R.id.spinner_car_plate)).getSelectedItem());
		} finally {
			System.clearProperty("robolectric.useRealSpinnerSelection");
			// Other tests expect the Beijing plate.
			car.carNo = "京A12345";
		}
	}

	@Test
	public void loggedOutTheLoginDialogLeadsToLogin() throws Exception {
		// the main menu as the system brings it back after the app's process ended: nobody logged in
		ViolationActivity violation = open(Robolectric.buildActivity(MainMenuActivity.class).setup().get());
		// The dialog asks the user to log in before going on.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您尚未登录，请登录后再访问？", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button starts LoginActivity, and the violation screen finishes itself.
		next(violation, LoginActivity.class);
		assertTrue(violation.isFinishing());
	}

	/** the service tab's violation tile */
	private static ViolationActivity open(final MainMenuActivity menu) throws Exception {
		// The violation tile exists only once the service tab's content is shown, so the test
		// waits before clicking it.
		click(menu, R.id.rb_buttom_4s);
		waitFor(() -> menu.findViewById(R.id.iv_violation) != null);
		click(menu, R.id.iv_violation);
		return next(menu, ViolationActivity.class);
	}

	private static String text(ViolationActivity violation, int id) {
		return ((EditText) violation.findViewById(id)).getText().toString();
	}

	private static String row(ListView list, int row, int id) {
		// The row view is built through the adapter's getView with no view to reuse. This reads a
		// row without the list having been laid out.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}
}
