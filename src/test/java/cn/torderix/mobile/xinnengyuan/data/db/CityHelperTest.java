/*
 * Exercises the city database helper on Robolectric's SQLite. initData fills the city table, and a
 * second call leaves the row count unchanged. The lookups then resolve codes, names and pinyin,
 * and the parent links across province, city and district levels. Each test first gets the helper
 * through getInstance and calls initData, because every query reads the filled table.
 */
package cn.torderix.mobile.xinnengyuan.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.torderix.mobile.xinnengyuan.AppTestCase;
import cn.torderix.mobile.xinnengyuan.model.CityBean;

import android.database.SQLException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The city table filled from getData() and read back by the screens' queries. */
public class CityHelperTest extends AppTestCase {

	@Test
	public void initDataFillsTheTableOnceAndTheQueriesFindThreeLevels() {
		CityHelper db = CityHelper.getInstance(RuntimeEnvironment.getApplication());
		db.initData();
		int count = db.getCount();
		assertTrue(count > 400);
		// A second fill on a full table must not add rows: the count stays what the first fill
		// left.
		db.initData();
		assertEquals(count, db.getCount());

		assertEquals(17, db.queryHotCitys().size());
		CityBean chaoyang = db.getProvinceByCity("110105");
		assertEquals("朝阳区", chaoyang.getName());
		// A district's parent id is its city-level code as a number: 朝阳区 110105 points to 110000.
		assertEquals(110000, chaoyang.getParentid());
		CityBean sjz = db.getCityByName("石家庄", "");
		assertEquals("130100", sjz.getCode());
		assertEquals("河北省", db.getProvinceByCity(sjz.getCode()).getParentName());
		// the same district name under two parents
		assertEquals("211300", db.getCityByName("朝阳", "辽宁").getCode());

		List<CityBean> provinces = db.queryAllProvince();
		assertEquals(34, provinces.size());
		assertTrue(db.queryAllChild("130000").size() >= 11);
		// queryCitys matches on the pinyin spelling, and its first hit for shijiazhuang is the
		// city 130100.
		assertEquals("130100", db.queryCitys("shijiazhuang").get(0).getCode());
		// municipalities stay in the autocomplete list, other provinces do not
		List<CityBean> cities = db.getAllCityButProvince();
		boolean beijing = false, hebei = false;
		for (CityBean c : cities) {
			beijing |= "110000".equals(c.getCode());
			hebei |= "130000".equals(c.getCode());
		}
		assertTrue(beijing && !hebei);
	}

	@Test
	public void aCodeOfNoCityFindsNothing() {
		CityHelper db = CityHelper.getInstance(RuntimeEnvironment.getApplication());
		db.initData();
		// An unknown code returns a CityBean whose name is null, not a null bean, so callers check
		// the name rather than the object.
		assertNull(db.getProvinceByCity("999999").getName());
	}

	@Test
	public void aFillThatFailsLeavesNoTransactionOpen() {
		CityHelper db = CityHelper.getInstance(RuntimeEnvironment.getApplication());
		db.initData();
		// a table that is partly filled: the rows still there are refused a second time
		db.getWritableDatabase().execSQL("delete from city where id = 820000");
		try {
			db.initData();
		} catch (SQLException refused) {
		}
		// The SQLException is expected. What the test proves is that initData closed its
		// transaction even though the fill failed.
		assertFalse(db.getWritableDatabase().inTransaction());
	}
}
