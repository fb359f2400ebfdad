/*
 * Drives the rating screen the way a user reaches it. rescueRating logs in, pushes a message
 * through JPushInterface, waits until it is stored unread, opens the message list and taps the
 * newest row to reach AppraiseActivity. The tests then set stars, type a remark and submit. They
 * check the toast, whether the submit button is visible, and what the backend stub stored. The
 * first test calls rescueRating(null) a second time. That call reuses the session and the stored
 * message from its first call, so the saved rating is loaded back into a new screen.
 */
package cn.torderix.mobile.xinnengyuan.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.data.db.PushMessageHelper;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rating a rescue from its message (C1021), and seeing the saved rating (C1023). */
public class AppraiseTest extends BackendTestCase {

	@Test
	public void rateARescueThenSeeTheSavedRating() throws Exception {
		// Type 2 is the kind of message that opens this screen from the list. The id R2001 comes
		// back as the id of the stored rating.
		final AppraiseActivity appraise = rescueRating("{\"type\":2,\"id\":\"R2001\"}");
		assertTrue(visible(appraise, R.id.tv_title_right));
		rating(appraise, R.id.rb_evaluate_score).setRating(4);
		// the first overall score is copied to the three details
		assertEquals(4f, rating(appraise, R.id.rb_cost).getRating(), 0);
		// The timely detail is changed after the copy, so only it differs. Cost and attitude keep
		// 4.
		rating(appraise, R.id.rb_timely).setRating(3);
		type(appraise, R.id.et_evaluate, "来得很快");
		click(appraise, R.id.tv_title_right);
		// Submitting is asynchronous, so waitFor polls until the success toast ("submitted
		// successfully") appears.
		waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(visible(appraise, R.id.tv_title_right));
		// This is the first rating in the stub's store, here the one this submit sent.
		JsonObject saved = backend.getStore().ratings().get(0);
		assertEquals("R2001", saved.get("id").getAsString());
		// Scores are stored doubled. Overall 4 becomes 8.0, cost 4 becomes 8.0, timely 3 becomes
		// 6.0 and attitude 4 becomes 8.0. They are followed by the remark and the type 2 taken
		// from the pushed extras.
		assertEquals("8.0 8.0 6.0 8.0 来得很快 2", saved.get("evaluate").getAsString() + " " + saved.get("evaluateOne").getAsString()
				+ " " + saved.get("evaluateTwo").getAsString() + " " + saved.get("evaluateThree").getAsString() + " "
				+ saved.get("contents").getAsString() + " " + saved.get("type").getAsString());

		// the message is now rated: opening it again shows the saved rating
		final AppraiseActivity rated = rescueRating(null);
		// Loading is asynchronous. Waiting for timely to read 3 proves the stored 6.0 was halved
		// back, not just that the panel appeared.
		waitFor(() -> visible(rated, R.id.ll_appraise_detail) && rating(rated, R.id.rb_timely).getRating() == 3);
		assertFalse(visible(rated, R.id.tv_title_right));
		assertEquals(4f, rating(rated, R.id.rb_evaluate_score).getRating(), 0);
		assertEquals(4f, rating(rated, R.id.rb_attitude).getRating(), 0);
		assertEquals("来得很快", ((EditText) rated.findViewById(R.id.et_evaluate)).getText().toString());
	}

	@Test
	public void noScoreSendsNothingAndARefusedRatingStaysOpen() throws Exception {
		int sent = backend.getStore().calls("C1021");
		// a message without an id: the server refuses its rating
		AppraiseActivity appraise = rescueRating("{\"type\":2}");
		// No star has been set yet.
		click(appraise, R.id.tv_title_right);
		assertEquals("提交失败，请对本次救援评分", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, backend.getStore().calls("C1021"));

		// With a score the request does go out, and the stub refuses it because the message has no
		// id.
		rating(appraise, R.id.rb_evaluate_score).setRating(5);
		click(appraise, R.id.tv_title_right);
		waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
		// The button stays visible after a refusal, so the user can submit again.
		assertTrue(visible(appraise, R.id.tv_title_right));
		Application app = RuntimeEnvironment.getApplication();
		// After the refusal, the stored message of the test user still reads submit status 1.
		assertEquals(1, new PushMessageHelper(app, "zhangsan").queryMessages().get(0).getSubmitStatu());
	}

	@Test
	public void oneTapOnTheDateOpensOnePicker() throws Exception {
		AppraiseActivity appraise = rescueRating("{\"type\":2,\"id\":\"R2002\"}");
		// This is the date field, which opens a picker dialog when touched.
		View date = appraise.findViewById(R.id.et_appraise_title);
		// ShadowDialog keeps every dialog shown so far, so the check counts against this baseline
		// rather than against zero.
		int shown = ShadowDialog.getShownDialogs().size();
		long t = SystemClock.uptimeMillis();
		// A full down, move and up sequence is sent, with a 1 px move between. Exactly one picker
		// must open, not one for each event.
		date.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		date.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 6, 5, 0));
		date.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 6, 5, 0));
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
	}

	/** Logs in, has the message pushed (when given), and opens the newest one from the message list. */
	private static AppraiseActivity rescueRating(String extras) throws Exception {
		// With null, nothing is logged in or pushed. The caller must already have a session and a
		// stored message from an earlier call.
		if (extras != null) {
			login();
			Application app = RuntimeEnvironment.getApplication();
			final PushMessageHelper store = new PushMessageHelper(app, "zhangsan");
			JPushInterface.deliverMessage(app, "救援完成", "请评价本次救援", extras);
			// Delivery is asynchronous. The wait counts exactly one unread message, so the user
			// must have no other unread message.
			waitFor(() -> store.queryUnreadCount() == 1);
		}
		PushMessageActivity messages = Robolectric.buildActivity(PushMessageActivity.class).setup().get();
		// Row 0 is the newest message, which is the one just pushed.
		shadowOf((ListView) messages.findViewById(R.id.lv_message)).performItemClick(0);
		// This gives the AppraiseActivity that the tap started.
		return next(messages, AppraiseActivity.class);
	}

	private static RatingBar rating(AppraiseActivity activity, int id) {
		return (RatingBar) activity.findViewById(id);
	}
}
