/*
 * Follows the data tab's mileage tile into MileAccountingActivity. It reads the chart the activity
 * adds as the first child of R.id.chart, and the total text views. It then opens the settings
 * screen with the intent the activity started for a result, picks "since last reset" and "time",
 * and leaves through the title's back button. When the activity gets that result, it reloads
 * totals and a time chart. Opening settings again shows the choices were kept.
 */
package cn.torderix.mobile.xinnengyuan.ui.traffic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.home.FragmentData;
import cn.torderix.mobile.xinnengyuan.ui.home.MainMenuActivity;

import org.achartengine.GraphicalView;
import org.achartengine.model.TimeSeries;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The mileage chart from the data tab, and its settings. */
public class MileAccountingTest extends BackendTestCase {

	@Test
	public void chartAndTotalsThenSettingsUsedOnReturn() throws Exception {
		MainMenuActivity main = login();
		click(main, R.id.rb_buttom_data);
		// The data fragment fills in after the tab switch, so the test waits for the tile.
		waitFor(() -> main.findViewById(R.id.ll_distance) != null);
		// the tile's own click handler, as a tap on ll_distance reaches it
		FragmentData data = (FragmentData) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		// The fragment's handler is called directly with the tile view.
		data.onClick(main.findViewById(R.id.ll_distance));
		MileAccountingActivity mile = next(main, MileAccountingActivity.class);
		// The chart is added only after the mileage data arrives. chart returns null until then.
		waitFor(() -> chart(mile) != null);
		TimeSeries series = chart(mile).getDataset().getSeriesAt(0);
		// Seven points are plotted, and the first is 32.5 km.
		assertEquals(7, series.getItemCount());
		assertEquals(32.5, series.getY(0), 0);
		assertEquals("里程（单位：千米）", chart(mile).getRenderer().getYTitle());
		assertEquals("行驶总里程：12560.5km", text(mile, R.id.tv_total_mile));
		assertEquals("行驶总时间:486.2h", text(mile, R.id.tv_total_time));
		assertEquals("平均电耗：135w/km", text(mile, R.id.tv_avg_electric));
		assertEquals("平均速度：25.8km/h", text(mile, R.id.tv_avg_speed));

		// since the last reset, driving time
		click(mile, R.id.tv_title_right);
		// The intent is kept. It is used to build the settings screen and to return a result for
		// it.
		Intent intent = shadowOf(mile).getNextStartedActivityForResult().intent;
		MileAccountSettingActivity setting = Robolectric.buildActivity(MileAccountSettingActivity.class, intent).setup().get();
		click(setting, R.id.rb_mile_last);
		click(setting, R.id.rb_rpt_time);
		click(setting, R.id.base_title_back);
		assertEquals(true, setting.isFinishing());
		shadowOf(mile).receiveResult(intent, Activity.RESULT_CANCELED, null);
		waitFor(() -> text(mile, R.id.tv_total_mile).equals("行驶总里程：38.9km"));
		series = chart(mile).getDataset().getSeriesAt(0);
		// After switching to time, the second point is 0.25 hours.
		assertEquals(0.25, series.getY(1), 0);
		assertEquals("时间（单位：小时）", chart(mile).getRenderer().getYTitle());

		// the settings screen shows what was saved
		setting = Robolectric.buildActivity(MileAccountSettingActivity.class, intent).setup().get();
		assertEquals(true, ((android.widget.RadioButton) setting.findViewById(R.id.rb_mile_last)).isChecked());
		assertEquals(true, ((android.widget.RadioButton) setting.findViewById(R.id.rb_rpt_time)).isChecked());
	}

	private static GraphicalView chart(Activity a) {
		LinearLayout chart = (LinearLayout) a.findViewById(R.id.chart);
		// This is null while the container is empty, which lets waitFor poll until the chart is
		// added.
		return chart.getChildCount() == 0 ? null : (GraphicalView) chart.getChildAt(0);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
