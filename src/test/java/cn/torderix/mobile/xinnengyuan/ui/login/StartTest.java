/*
 * Checks app start-up: MyApplication's web image cache directory, SplashActivity's fade-in and its
 * move to LoginActivity, and the splash picture downloaded on the first start and shown on the
 * next. It also checks the push alias retry. The first test marks external storage as mounted
 * before WebImageCache() runs. The second steers the alias result through the system property
 * jpush.alias.result and clears it afterwards.
 */
package cn.torderix.mobile.xinnengyuan.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** App start: MyApplication's set-up, the splash and its ad picture, then the login screen. */
public class StartTest extends BackendTestCase {

	@Test
	public void splashFetchesItsPictureShowsItNextTimeAndLeadsToLogin() throws Exception {
		final MyApplication app = MyApplication.getInstance();
		// the image cache directory is made on mounted external storage, as a phone has it
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app.WebImageCache();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "cltx/phonelink/image_web_cache").isDirectory());

		// Only create() at first, so the fade-in animation can be seen before start() and resume()
		// run.
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
		// fades in
		assertTrue(controller.get().findViewById(R.id.splash_layout).getAnimation() instanceof AlphaAnimation);
		SplashActivity splash = controller.start().resume().get();
		// The splash leads to login first; the picture is awaited afterwards, as it finishes on
		// its own.
		next(splash, LoginActivity.class);
		// C1041 named the picture; DownloadApk saved it and marked it finished
		waitFor(() -> app.getDataPreferences().getBoolean("splash_finish_ver"));
		File picture = new File(Environment.getExternalStorageDirectory(), "cltx/phonelink/updateApkFile/splash_v.jpg");
		// A non-empty file shows the download wrote data.
		assertTrue(picture.length() > 0);
		// The stored name is the picture's full address on the test backend's host.
		assertEquals(backend.getHost() + "files/splash.png", app.getDataPreferences().getString("splash_name_ver"));

		// A second splash start finds the saved picture and shows it in iv_splash_ad.
		SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ImageView ad = (ImageView) again.findViewById(R.id.iv_splash_ad);
		assertNotNull(((BitmapDrawable) ad.getDrawable()).getBitmap());
	}

	@Test
	public void pushAliasIsSetAndATimeoutIsRetriedAfterAMinute() {
		// The value that yields the timeout toast checked below.
		System.setProperty("jpush.alias.result", "6002");
		try {
			// Idling the main looper runs the pending alias request, which reports the timeout.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("Failed to set alias and tags due to timeout. Try again after 60s.", ShadowToast.getTextOfLatestToast());
			assertEquals(1, ShadowToast.shownToastCount());
			System.setProperty("jpush.alias.result", "0");
			// Advancing 60 seconds runs the retry, which now succeeds and shows exactly one more
			// toast.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
			assertEquals(2, ShadowToast.shownToastCount());
			assertEquals("Set tag and alias success", ShadowToast.getTextOfLatestToast());
		} finally {
			// Cleared even when an assertion fails, so the property cannot reach later tests.
			System.clearProperty("jpush.alias.result");
		}
	}
}
