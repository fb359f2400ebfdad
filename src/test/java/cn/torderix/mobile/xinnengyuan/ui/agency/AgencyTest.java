/*
 * Checks the outlet finder, opened from the main menu's service tab, with the phone's last GPS fix
 * placed in Guangzhou or Beijing so the province spinner follows it. Before the class runs, the
 * backend's dealer list gets ten copies of one entry. That gives the service-station filter eleven
 * results across two pages of ten. Helpers read rows through the list adapter, where position 0 is
 * a header and the last position a footer, so row n is adapter position n + 1.
 */
package cn.torderix.mobile.xinnengyuan.ui.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.home.MainMenuActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Dealers and service outlets: the province of my position, type, keyword, paging and a call. */
public class AgencyTest extends BackendTestCase {

	@BeforeClass
	public static void startBackend() throws Exception {
		// ten more service stations in Guangzhou, after 广州白云's: eleven fill two pages
		JsonArray dealers = data().getAsJsonArray("dealers");
		for (int i = 1; i <= 10; i++) {
			// deepCopy keeps each added station from sharing its JsonObject with the original at
			// index 8, so renaming one leaves the others unchanged.
			JsonObject station = dealers.get(8).getAsJsonObject().deepCopy();
			station.addProperty("name", "广州新能源汽车服务站" + i + "(服务)");
			dealers.add(station);
		}
		// The amended array replaces the "dealers" data before any test of this class opens the
		// screen.
		startBackend("dealers", dealers);
	}

	@Test
	public void outletsOfMyProvinceByTypeKeywordAndPageThenACall() throws Exception {
		final AgencyActivity agency = openAt(23.1380, 113.3240); // Guangzhou, Tianhe
		waitFor(() -> rows(agency) > 0);
		settle();
		assertEquals("广东省", ((Spinner) agency.findViewById(R.id.sp_province)).getSelectedItem());
		assertEquals(1, rows(agency));
		assertEquals("广州天河新能源汽车经销商", name(agency, 0));

		// service stations, named without "(服务)", ten a page
		select(agency, R.id.sp_type, "服务站");
		waitFor(() -> rows(agency) == 10);
		assertEquals("广州白云新能源汽车服务站", name(agency, 0));
		ListView list = (ListView) agency.findViewById(R.id.agent_listview);
		// The ten rows take positions 1 to 10, so the footer sits at 11.
		list.getAdapter().getView(11, null, list).performClick(); // the footer, "加载更多"
		waitFor(() -> rows(agency) == 11);
		// Row 10 is the eleventh, the last copy added in startBackend, and it is shown without its
		// "(服务)" suffix.
		assertEquals("广州新能源汽车服务站10", name(agency, 10));

		type(agency, R.id.et, "白云");
		click(agency, R.id.bt1);
		waitFor(() -> rows(agency) == 1);
		// The search leaves one row, at adapter position 1; its imageView1 is what starts the
		// call.
		list.getAdapter().getView(1, null, list).findViewById(R.id.imageView1).performClick();
		Intent call = shadowOf(agency).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:020-86371001", call.getDataString());
	}

	@Test
	public void noOutletFound() throws Exception {
		final AgencyActivity agency = openAt(39.9151, 116.4040); // Beijing
		waitFor(() -> rows(agency) > 0);
		settle();
		assertEquals("北京市", ((Spinner) agency.findViewById(R.id.sp_province)).getSelectedItem());
		type(agency, R.id.et, "长城");
		click(agency, R.id.bt1);
		waitFor(() -> rows(agency) == 0);
		// With no rows, the adapter holds only the header and footer, and the empty view is shown.
		assertTrue(visible(agency, R.id.empty));
	}

	/** the phone's last fix there, then the main menu's 4S tab and its dealer tile */
	private static AgencyActivity openAt(double lat, double lon) throws Exception {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		// The location is set before login so it is already in place when the outlet screen is
		// opened.
		final MainMenuActivity menu = login();
		click(menu, R.id.rb_buttom_service);
		waitFor(() -> menu.findViewById(R.id.iv_agency) != null);
		click(menu, R.id.iv_agency);
		return next(menu, AgencyActivity.class);
	}

	/** rows of outlets: the list less its header and footer */
	private static int rows(AgencyActivity agency) {
		return ((ListView) agency.findViewById(R.id.agent_listview)).getAdapter().getCount() - 2;
	}

	private static String name(AgencyActivity agency, int row) {
		ListView list = (ListView) agency.findViewById(R.id.agent_listview);
		// A fresh row view is built with no recycled view, so the name is read from the adapter's
		// data even for rows that are not on screen.
		return ((TextView) list.getAdapter().getView(row + 1, null, list).findViewById(R.id.tv_agent_name)).getText().toString();
	}
}
