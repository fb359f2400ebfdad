package cn.torderix.mobile.xinnengyuan.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

/**
 * 强制屏幕方向服务
 * <p>
 * Started by ChangeOrientationHelper with the int extra "orientation" (an
 * ActivityInfo.SCREEN_ORIENTATION_* value). A 0x0 overlay window carries that orientation, and
 * the system turns the screen to match while the window exists. Adding the window needs the
 * overlay permission; without it the failure is only logged.
 */
public class LandscapeService extends Service {
	private static final String TAG = "LandscapeService";

	private WindowManager windowManager;
	private View orientationView;
	private WindowManager.LayoutParams params;
	/**
	 * 悬浮窗是否已添加
	 */
	private boolean isAdded = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		orientationView = new View(this);
		params = new WindowManager.LayoutParams(0, 0,
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		params.screenOrientation = intent.getIntExtra("orientation",
				ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		try {
			if (isAdded) {
				windowManager.updateViewLayout(orientationView, params);
			} else {
				windowManager.addView(orientationView, params);
				isAdded = true;
			}
		} catch (RuntimeException e) {
			Log.e(TAG, "cannot set screen orientation " + params.screenOrientation, e);
		}
		// Not restarted with a null intent; the next setOrientation starts it again.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (isAdded) {
			windowManager.removeView(orientationView);
			isAdded = false;
		}
		super.onDestroy();
	}
}
