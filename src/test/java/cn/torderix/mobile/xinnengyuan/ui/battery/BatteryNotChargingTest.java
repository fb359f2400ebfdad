/*
 * Replaces the backend's car state, before the class runs, with a full battery that is not
 * charging. It then checks the battery screen's status, range, charger icon and level icon for
 * that state, reusing BatteryTest's helpers.
 */
package cn.torderix.mobile.xinnengyuan.ui.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;

import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;

/** A car that is not charging, its battery full. */
public class BatteryNotChargingTest extends BackendTestCase {

	@BeforeClass
	public static void startBackend() throws Exception {
		// Values are strings, as in the data file; rechargingStatus NONE is the state the screen
		// must show as 未充电.
		startBackend("carState", JsonParser.parseString("{\"lat\":\"39.915\",\"lon\":\"116.404\",\"powerRemains\":\"100\","
				+ "\"lastingRange\":\"160\",\"rechargingStatus\":\"NONE\",\"timeRemains\":\"0\",\"voltage\":\"0\","
				+ "\"ampere\":\"0\",\"lastingTime\":\"0\"}"));
	}

	@Test
	public void notChargingShowsTheRemainingCharge() throws Exception {
		BatteryActivity battery = BatteryTest.open();
		waitFor(() -> BatteryTest.text(battery, R.id.tv_status).length() > 0);
		assertEquals("未充电", BatteryTest.text(battery, R.id.tv_status));
		assertEquals("剩余电量100%", BatteryTest.text(battery, R.id.tv_battery));
		assertEquals("续驶里程160公里", BatteryTest.text(battery, R.id.tv_lasting_range));
		assertFalse(visible(battery, R.id.iv_charger));
		// At 100 percent the level icon is ico_battery_10, against ico_battery_7 at 68 percent in
		// BatteryTest.
		assertEquals(R.drawable.ico_battery_10, BatteryTest.icon(battery));
	}
}
