/*
 * Drives the points screen, reached from the account hub, against the test backend. Before opening
 * it, rows are added to one user's score history in the backend store. The first test walks the
 * first page, one load-more and the rules screen. The second fails one load-more, scrolls, and
 * then checks that the next successful load appends rows without moving the view.
 */
package cn.torderix.mobile.xinnengyuan.ui.account;

import static cn.torderix.mobile.xinnengyuan.ui.account.InformationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.ScoreResponseModel;

import org.junit.Test;

import java.util.List;

import stub.backend.Store;

/** The points, their history page by page, and the rules. */
public class ScoreTest extends BackendTestCase {

	@Test
	public void showsPointsHistoryPagesAndRules() throws Exception {
		// 5 rows in the data file, 8 more: two pages
		for (int i = 0; i < 8; i++) {
			// Each added row gets its own description, so the last one added identifies the end of
			// page two.
			Store.ScoreRow row = new Store.ScoreRow();
			row.type = "签到";
			row.score = "+1";
			row.description = "签到" + i;
			row.createdTime = "2024-01-0" + (i + 1);
			backend.getStore().getUser("zhangsan").scoreHistory.add(row);
		}
		InformationActivity info = InformationTest.hub();
		click(info, R.id.btn_myscore);
		final MyScoreActivity score = next(info, MyScoreActivity.class);
		final ListView list = (ListView) score.findViewById(R.id.lv_myscore);
		// Five rows in the data file plus eight make thirteen, so a full first page of ten is
		// followed by a second page of three.
		waitFor(() -> list.getAdapter() != null && CarAndInsuranceTest.count(list) == 10
				&& text(score, R.id.tv_score_number).equals("120"));
		// Adapter positions are one ahead of the rows: the first row is at 1, and the thirteenth,
		// the last one added, is at 13.
		assertEquals("完成首次保养", ((ScoreResponseModel) list.getAdapter().getItem(1)).getDescription());

		CarAndInsuranceTest.loadMore(list);
		waitFor(() -> CarAndInsuranceTest.count(list) == 13);
		assertEquals("签到7", ((ScoreResponseModel) list.getAdapter().getItem(13)).getDescription());

		click(score, R.id.base_title_add);
		next(score, ScoreRuleActivity.class);
	}

	@Test
	public void aPageThatFailedComesWithTheNextLoadBelowTheRowsInView() throws Exception {
		List<Store.ScoreRow> history = backend.getStore().getUser("zhangsan").scoreHistory;
		// The size before padding lets the finally block trim off exactly the added rows, leaving
		// the shared store as other tests expect.
		int rows = history.size();
		while (history.size() < 13) {
			Store.ScoreRow row = new Store.ScoreRow();
			row.description = "签到" + history.size();
			history.add(row);
		}
		try {
			InformationActivity info = InformationTest.hub();
			click(info, R.id.btn_myscore);
			MyScoreActivity score = next(info, MyScoreActivity.class);
			final ListView list = (ListView) score.findViewById(R.id.lv_myscore);
			waitFor(() -> list.getAdapter() != null && CarAndInsuranceTest.count(list) == 10);
			// The page after the first ten fails once here; the later loadMore is what brings it.
			failALoadMore(list);
			list.setSelection(8);
			settle();
			int first = list.getFirstVisiblePosition();
			// A first visible position above zero shows that the list really scrolled; otherwise
			// the unchanged-position check at the end would prove nothing.
			assertTrue(first > 0);
			CarAndInsuranceTest.loadMore(list);
			waitFor(() -> CarAndInsuranceTest.count(list) == 13);
			assertEquals(history.get(12).description, ((ScoreResponseModel) list.getAdapter().getItem(13)).getDescription());
			settle();
			assertEquals(first, list.getFirstVisiblePosition());
		} finally {
			history.subList(rows, history.size()).clear();
		}
	}
}
