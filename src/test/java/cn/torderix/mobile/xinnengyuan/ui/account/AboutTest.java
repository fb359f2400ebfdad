/*
 * Drives the About screens reached from the account hub against a test backend whose version entry
 * offers 2.0 with a download path. One test follows the version check through the update prompt to
 * the install intent for the downloaded file. The other two submit feedback: one checks the row
 * the backend stored, and one checks that text shorter than five characters after trimming is
 * refused before any request goes out.
 */
package cn.torderix.mobile.xinnengyuan.ui.account;

import static cn.torderix.mobile.xinnengyuan.ui.account.InformationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** About the app: the version check with its download, and the feedback. */
public class AboutTest extends BackendTestCase {

	@BeforeClass
	public static void startBackend() throws Exception {
		// The describe text uses four underscores as a separator, and the prompt is expected to
		// show them as a single newline.
		startBackend("version", JsonParser.parseString("{\"version\":\"2.0\",\"describe\":\"修复问题____提升速度\","
				+ "\"versionUrl\":\"/files/xinnengyuan.apk\",\"constraintUpdate\":\"2\"}"));
	}

	private AboutAppActivity about() throws Exception {
		InformationActivity info = InformationTest.hub();
		click(info, R.id.btn_about);
		return next(info, AboutAppActivity.class);
	}

	@Test
	public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
		AboutAppActivity about = about();
		click(about, R.id.rl_version);
		final VersionDetectionActivity version = next(about, VersionDetectionActivity.class);
		waitFor(() -> !text(version, R.id.checked).isEmpty());
		// The app reports version 1.0, lower than the offered 2.0, so the update prompt follows.
		assertEquals("当前版本为1.0", text(version, R.id.checked));
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("修复问题\n提升速度", ((TextView) prompt.findViewById(R.id.tv_version_describe)).getText().toString());
		prompt.findViewById(R.id.yes).performClick();
		final Intent[] install = new Intent[1];
		waitFor(() -> (install[0] = shadowOf(version).getNextStartedActivity()) != null);
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The APK is saved under updateApkFile, named after the offered version.
		assertTrue(install[0].getData().getPath().endsWith("updateApkFile/2.0.apk"));
	}

	@Test
	public void sendsFeedback() throws Exception {
		AboutAppActivity about = about();
		click(about, R.id.rl_feedback);
		FeedBackActivity feedback = next(about, FeedBackActivity.class);
		type(feedback, R.id.feedback_message, "  充电桩地图很好用  ");
		click(feedback, R.id.bt_save);
		waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(feedback.isFinishing());
		// Feedback rows are appended in order, so the last one is this submission. Its text
		// arrives trimmed, and the phone is the logged-in user's.
		JsonObject row = backend.getStore().feedback().get(backend.getStore().feedback().size() - 1);
		assertEquals("充电桩地图很好用", row.get("suggestions").getAsString());
		assertEquals("13800138000", row.get("phone").getAsString());
	}

	@Test
	public void feedbackUnderFiveCharactersIsNotSent() throws Exception {
		AboutAppActivity about = about();
		click(about, R.id.rl_feedback);
		FeedBackActivity feedback = next(about, FeedBackActivity.class);
		// Counting C1005 calls before and after shows that no request left the app, not just that
		// none succeeded.
		int sent = backend.getStore().calls("C1005");
		// Trimmed, this is four characters, one short of the five the screen demands.
		type(feedback, R.id.feedback_message, "  很好用啊  ");
		click(feedback, R.id.bt_save);
		assertEquals("提交未成功，反馈意见不能少于5个字，请再次输入！", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, backend.getStore().calls("C1005"));
		assertFalse(feedback.isFinishing());
		click(feedback, R.id.bt_cancel);
		assertTrue(feedback.isFinishing());
	}
}
