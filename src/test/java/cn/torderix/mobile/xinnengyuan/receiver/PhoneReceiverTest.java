package cn.torderix.mobile.xinnengyuan.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import cn.torderix.mobile.xinnengyuan.AppTestCase;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.service.LandscapeService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** While the USB link is up, a call turns the screen to portrait and its end back to landscape. */
public class PhoneReceiverTest extends AppTestCase {
	private final Application app = RuntimeEnvironment.getApplication();
	private ServiceController<LandscapeService> service;

	@After
	public void unplug() {
		MyApplication.IS_USB = false;
	}

	@Test
	public void whileLinkedACallTurnsTheScreenToPortraitAndItsEndBackToLandscape() throws Exception {
		// without the link nothing happens
		callState(TelephonyManager.CALL_STATE_RINGING);
		Thread.sleep(1200);
		waitFor(() -> true);
		assertNull(shadowOf(app).getNextStartedService());

		MyApplication.IS_USB = true;
		callState(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screenOrientation());
		assertTrue(MyApplication.getInstance().IS_PHONE);
		callState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screenOrientation());
		assertFalse(MyApplication.getInstance().IS_PHONE);

		// an outgoing call turns portrait once it is active
		broadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "10086"));
		assertNull(shadowOf(app).getNextStartedService());
		callState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screenOrientation());
	}

	/** The phone's state changes, and the system tells the receivers of the manifest. */
	private void callState(int state) throws Exception {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, "10086");
		broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
	}

	/** As the system does for a manifest receiver: a new receiver object for each broadcast. */
	private void broadcast(Intent intent) throws Exception {
		for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
			((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance())
					.onReceive(app, intent);
		}
	}

	/** Runs the service start that was asked for, and gives the orientation its window carries. */
	private int screenOrientation() throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
		service = service == null ? Robolectric.buildService(LandscapeService.class, started[0]).create()
				: service.withIntent(started[0]);
		service.startCommand(0, 1);
		WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		List<View> views = ((ShadowWindowManagerImpl) shadowOf(windows)).getViews();
		assertEquals(1, views.size());
		return ((WindowManager.LayoutParams) views.get(0).getLayoutParams()).screenOrientation;
	}
}
