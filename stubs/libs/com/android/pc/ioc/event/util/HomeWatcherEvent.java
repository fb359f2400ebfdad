/* Stand-in for the IOC framework's HomeWatcherEvent: while watching, it listens for the system's
 * close-dialogs broadcast and posts itself on EventBus.getDefault() when the home or recent-apps
 * key was pressed. */
package com.android.pc.ioc.event.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.android.pc.ioc.event.EventBus;

public class HomeWatcherEvent {
	private final Context context;
	private BroadcastReceiver receiver;

	public HomeWatcherEvent(Context context) {
		this.context = context;
	}

	/** true: start watching (once); false: stop */
	public void startWatch(boolean enabled) {
		if (!enabled) {
			stopWatch();
			return;
		}
		if (receiver != null) {
			return;
		}
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				String reason = intent.getStringExtra("reason");
				if ("homekey".equals(reason) || "recentapps".equals(reason)) {
					EventBus.getDefault().post(HomeWatcherEvent.this);
				}
			}
		};
		IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}

	public void stopWatch() {
		if (receiver == null) {
			return;
		}
		try {
			context.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			// not registered
		}
		receiver = null;
	}
}
