/*
 * Opens the eco score screen from the home tab, checks the figures derived from the car's total
 * mileage, then opens and closes its rules page.
 */
package cn.torderix.mobile.xinnengyuan.ui.environmental;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.home.MainMenuActivity;

import org.junit.Test;

/** The eco score from the home tab, and its rules page. */
public class EnvironmentalTest extends BackendTestCase {

	@Test
	public void ecoScoreFromTheTotalMileageAndTheRulesPage() throws Exception {
		MainMenuActivity main = login();
		click(main, R.id.iv_huanbao);
		EnvironmentalActivity eco = next(main, EnvironmentalActivity.class);
		waitFor(() -> text(eco, R.id.tv_mile).length() > 0);
		// 12560.5 km since new: 0.2254 kg of CO2 a km, a tree a year takes up 183 kg
		assertEquals("行驶12561KM", text(eco, R.id.tv_mile));
		// 12560.5 × 0.2254 = 2831.1367, shown to one decimal as 2831.1; the mileage line above
		// rounds 12560.5 up to 12561.
		assertEquals("减少二氧化碳排放达到2831.1KG", text(eco, R.id.tv_discharge));
		// 2831.1 / 183 ≈ 15.47, shown as 15 whole trees.
		assertEquals("您相当于种植15棵大树", text(eco, R.id.tv_tree));
		assertEquals("环保达人", text(eco, R.id.tv_grade));
		assertEquals("您当前的排名为:第12名", text(eco, R.id.tv_number));

		click(eco, R.id.tv_title_right);
		EnvironmentalRuleActivity rules = next(eco, EnvironmentalRuleActivity.class);
		assertEquals("环保达人", text(rules, R.id.title_name));
		click(rules, R.id.base_title_back);
		// The back button finishes the rules screen, so isFinishing is already true right after
		// the click.
		assertEquals(true, rules.isFinishing());
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
