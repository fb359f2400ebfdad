/*
 * Opens the battery screen from the main menu's data tab and checks it against the charging car in
 * the data file. open, text and icon are package-visible so the not-charging variant can reuse
 * them.
 */
package cn.torderix.mobile.xinnengyuan.ui.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.home.MainMenuActivity;

import org.junit.Test;

/** The car's battery from the data tab: charging in the data file ("AC"). */
public class BatteryTest extends BackendTestCase {

	@Test
	public void chargingCarShowsPercentIconAndRange() throws Exception {
		BatteryActivity battery = open();
		waitFor(() -> text(battery, R.id.tv_status).length() > 0);
		assertEquals("充电中", text(battery, R.id.tv_status));
		assertEquals("当前电量68%", text(battery, R.id.tv_battery));
		assertEquals("续驶里程112公里", text(battery, R.id.tv_lasting_range));
		assertEquals(true, visible(battery, R.id.iv_charger));
		assertEquals(R.drawable.ico_battery_7, icon(battery));
	}

	static BatteryActivity open() throws Exception {
		MainMenuActivity main = login();
		click(main, R.id.rb_buttom_data);
		// The tile exists only once the data tab's content has been created, so the click waits
		// for it.
		waitFor(() -> main.findViewById(R.id.iv_dianliang) != null);
		click(main, R.id.iv_dianliang);
		return next(main, BatteryActivity.class);
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int icon(android.app.Activity a) {
		// Reads the resource id Robolectric records for the drawable, so the icon can be compared
		// with R.drawable values.
		return shadowOf(((ImageView) a.findViewById(R.id.iv_battery)).getDrawable()).getCreatedFromResId();
	}
}
