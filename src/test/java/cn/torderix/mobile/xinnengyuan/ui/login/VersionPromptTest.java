/*
 * Starts the test backend with a version answer that differs from the app's, has constraintUpdate
 * 1, and uses ____ in describe as a line separator. The test opens LoginActivity and expects the
 * update dialog, with its description and no cancelling. It presses yes to download and install
 * the apk, then no to leave.
 */
package cn.torderix.mobile.xinnengyuan.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;

import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** A backend version other than the app's versionName: the update prompt, forced here. */
public class VersionPromptTest extends BackendTestCase {

	/**
	 * Runs once for the class, so every test here gets this version answer.
	 */
	@BeforeClass
	public static void startBackend() throws Exception {
		startBackend("version", JsonParser.parseString("{\"version\":\"2.0\",\"describe\":\"修复问题____提升速度\","
				+ "\"versionUrl\":\"/files/xinnengyuan.apk\",\"constraintUpdate\":\"1\"}"));
	}

	@Test
	public void forcedUpdateShowsItsDescriptionDownloadsAndCannotBeCancelled() throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		final Dialog prompt = ShadowDialog.getLatestDialog();
		// The four underscores in describe become a line break.
		assertEquals("修复问题\n提升速度", ((TextView) prompt.findViewById(R.id.tv_version_describe)).getText().toString());
		assertFalse(shadowOf(prompt).isCancelable());

		prompt.findViewById(R.id.yes).performClick();
		final Intent[] install = new Intent[1];
		// The install intent appears once the download ends; the array lets the lambda hand it
		// out.
		waitFor(() -> (install[0] = shadowOf(login).getNextStartedActivity()) != null);
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(Environment.getExternalStorageDirectory(), "cltx/phonelink/updateApkFile/2.0.apk");
		// The apk is saved under updateApkFile and named after the new version, 2.0.apk.
		assertEquals(apk.getPath(), install[0].getData().getPath());
		assertTrue(apk.length() > 0);

		// the only way out of a forced update is leaving
		prompt.findViewById(R.id.no).performClick();
		assertTrue(login.isFinishing());
	}
}
