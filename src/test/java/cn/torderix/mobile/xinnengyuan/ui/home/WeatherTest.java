/*
 * Robolectric tests for the menu's weather panel, the weather screen and the city picker. The
 * weather screen starts the picker for a result. pick() peeks at that intent and builds the picker
 * from it, and back() later pops the same intent and hands the picker's result to the weather
 * screen. Each step then waits until the location label shows the expected city. The
 * "baidu.location" property sets the fix for tests that need a city other than Beijing and is
 * cleared in finally.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.AddCityActivity;
import cn.torderix.mobile.xinnengyuan.ui.weather.WeatherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The weather panel of the main menu, the weather screen and its city picker. */
public class WeatherTest extends BackendTestCase {

	@Test
	public void panelShowsTheWeatherHereAndOpensTodayAndFiveDays() throws Exception {
		MainMenuActivity menu = login();
		// The panel is filled only once the weather for the fix arrives, so later asserts wait for
		// the city name first.
		waitFor(() -> "北京".equals(text(menu, R.id.tv_city)));
		assertEquals("26°C", text(menu, R.id.tv_temperature));
		assertEquals("适宜洗车\n适宜出行", text(menu, R.id.tv_wash_num));
		assertEquals("限行尾号 3和8", text(menu, R.id.tv_limit));
		assertEquals("空气质量： 65  良", text(menu, R.id.tv_quality));

		WeatherActivity weather = open(menu);
		assertEquals("19/30°C", text(weather, R.id.tv_temperature1));
		assertEquals("多云", text(weather, R.id.tv_weather_text2));
		assertEquals("28°C", text(weather, R.id.tv_temperature6));
		// Six day views, matching the six temperature fields read above.
		assertEquals(6, ((ViewGroup) weather.findViewById(R.id.vg_weather)).getChildCount());
		click(weather, R.id.rl_weather3);
		// Clicking the third day's view shows pager page 2, since the index starts at 0.
		assertEquals(2, ((ViewPager) weather.findViewById(R.id.vp_weather)).getCurrentItem());
	}

	@Test
	public void aCityFromTheHotListTheSearchOrMyPositionReloadsTheWeather() throws Exception {
		WeatherActivity weather = open(login());

		AddCityActivity picker = pick(weather, R.id.tv_location);
		GridView grid = (GridView) picker.findViewById(R.id.gridview);
		// Starts at 1 and skips grid position 0, which triggers locating (see the Tianjin step).
		for (int i = 1; i < grid.getCount(); i++) {
			if ("上海市".equals(grid.getAdapter().getItem(i))) {
				grid.performItemClick(null, i, i);
			}
		}
		back(weather, picker, "上海");

		picker = pick(weather, R.id.iv_location);
		// Types a search entry in the form pinyin, city, then province.
		type(picker, R.id.auto_text, "guangzhou 广州市-广东省");
		click(picker, R.id.iv_search_city);
		back(weather, picker, "广州");

		System.setProperty("baidu.location", "39.0842,117.2010");
		try {
			AddCityActivity locating = pick(weather, R.id.tv_location);
			((GridView) locating.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
			// Locating happens asynchronously, so the picker finishes only once the fix arrives.
			waitFor(() -> locating.isFinishing());
			back(weather, locating, "天津");
		} finally {
			System.clearProperty("baidu.location");
		}
	}

	@Test
	public void everyCityOfThePickerAndEveryPlaceInTheCountryHasItsWeather() throws Exception {
		System.setProperty("baidu.location", "29.65,91.14");
		try {
			MainMenuActivity menu = login();
			waitFor(() -> "拉萨".equals(text(menu, R.id.tv_city)));
			click(menu, R.id.info_layout);
			WeatherActivity weather = next(menu, WeatherActivity.class);
			waitFor(() -> "拉萨".equals(text(weather, R.id.tv_location)));
			// cities without weather rows of their own, and a district of a municipality
			String[][] picked = { { "dalian 大连市-辽宁省", "大连" }, { "lasa 拉萨市-西藏自治区", "拉萨" },
					{ "chaoyang 朝阳区-北京市", "北京" } };
			for (String[] city : picked) {
				AddCityActivity picker = pick(weather, R.id.iv_location);
				type(picker, R.id.auto_text, city[0]);
				click(picker, R.id.iv_search_city);
				back(weather, picker, city[1]);
				// Each picked city, including the municipality district that resolves to 北京, gets
				// six days.
				assertEquals(6, ((ViewGroup) weather.findViewById(R.id.vg_weather)).getChildCount());
			}
		} finally {
			System.clearProperty("baidu.location");
		}
	}

	@Test
	public void noWeatherForAPositionOutsideTheCountryIsSaid() throws Exception {
		System.setProperty("baidu.location", "48.86,2.35");
		try {
			MainMenuActivity menu = login();
			// A fix outside the country puts this message in the city field and leaves the
			// temperature empty.
			waitFor(() -> "未获取到天气信息".equals(text(menu, R.id.tv_city)));
			assertEquals("", text(menu, R.id.tv_temperature));
		} finally {
			System.clearProperty("baidu.location");
		}
	}

	/** taps the weather panel and waits for the weather of my position */
	private static WeatherActivity open(MainMenuActivity menu) throws Exception {
		waitFor(() -> "北京".equals(text(menu, R.id.tv_city)));
		click(menu, R.id.info_layout);
		WeatherActivity weather = next(menu, WeatherActivity.class);
		waitFor(() -> "北京".equals(text(weather, R.id.tv_location)));
		return weather;
	}

	private static AddCityActivity pick(WeatherActivity weather, int id) {
		click(weather, id);
		// Peeks without removing, so back() can pop the same intent later.
		ShadowActivity.IntentForResult started = shadowOf(weather).peekNextStartedActivityForResult();
		// The weather screen marks itself as the picker's parent with the extra "parent" set to
		// 天气.
		assertEquals("天气", started.intent.getStringExtra("parent"));
		return Robolectric.buildActivity(AddCityActivity.class, started.intent).setup().get();
	}

	/** hands the picker's answer to the weather screen and waits for the weather of that city */
	private static void back(WeatherActivity weather, AddCityActivity picker, String city) throws Exception {
		assertTrue(picker.isFinishing());
		// Removes the intent that pick() left queued, then delivers the picker's result code and
		// intent back to the weather screen.
		ShadowActivity.IntentForResult started = shadowOf(weather).getNextStartedActivityForResult();
		shadowOf(weather).receiveResult(started.intent, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		waitFor(() -> city.equals(text(weather, R.id.tv_location)));
	}

	private static String text(Activity activity, int id) {
		// Assumes the view is a TextView, and throws if the id is missing from the activity's
		// layout.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
