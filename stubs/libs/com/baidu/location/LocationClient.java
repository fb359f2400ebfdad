/*
 * Stand-in for the Baidu Location SDK's LocationClient. The device's position comes from the system
 * property baidu.location, "lat,lon" in bd09ll (default "39.915119,116.403963", Beijing), read at
 * each fix; "none" stands for a failed fix, reported as Double.MIN_VALUE for both. After start(),
 * every registered listener gets a fix on the main looper, then again every scan span while started.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private static final float RADIUS = 30;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable fix = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			// Scheduled before reporting, so that a listener's stop() cancels it.
			if (option.scanSpan > 0) {
				mainHandler.postDelayed(this, option.scanSpan);
			}
			BDLocation location = currentLocation();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		mainHandler.post(fix);
	}

	public void stop() {
		started = false;
		mainHandler.removeCallbacks(fix);
	}

	private static BDLocation currentLocation() {
		String setting = System.getProperty("baidu.location", "39.915119,116.403963").trim();
		if (setting.equals("none")) {
			return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 0);
		}
		String[] parts = setting.split(",");
		return new BDLocation(Double.parseDouble(parts[0].trim()),
				Double.parseDouble(parts[1].trim()), RADIUS);
	}
}
