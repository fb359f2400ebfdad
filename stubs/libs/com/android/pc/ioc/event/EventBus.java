/* Stand-in for the IOC framework's EventBus: registered objects receive each posted event in
 * their public onEventMainThread(T) methods whose parameter type accepts it, on the main thread
 * (at once when posted there, else through the main looper). */
package com.android.pc.ioc.event;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Subscribers are kept once each by identity in a locked list; each delivery copies that list
 * first, so handlers may register or unregister, and a handler's exception is logged, not
 * rethrown.
 */
public class EventBus {
	private static final String TAG = "EventBus";
	private static final EventBus defaultBus = new EventBus();

	private final List<Object> subscribers = new ArrayList<Object>();

	public static EventBus getDefault() {
		return defaultBus;
	}

	public void register(Object subscriber) {
		synchronized (subscribers) {
			for (Object s : subscribers) {
				if (s == subscriber) {
					return;
				}
			}
			subscribers.add(subscriber);
		}
	}

	public void unregister(Object subscriber) {
		synchronized (subscribers) {
			for (int i = 0; i < subscribers.size(); i++) {
				if (subscribers.get(i) == subscriber) {
					subscribers.remove(i);
					return;
				}
			}
		}
	}

	public void post(final Object event) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			deliver(event);
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					deliver(event);
				}
			});
		}
	}

	private void deliver(Object event) {
		Object[] targets;
		synchronized (subscribers) {
			targets = subscribers.toArray();
		}
		for (Object target : targets) {
			for (Method m : target.getClass().getMethods()) {
				if (!m.getName().equals("onEventMainThread") || m.getParameterTypes().length != 1
						|| !m.getParameterTypes()[0].isAssignableFrom(event.getClass())) {
					continue;
				}
				try {
					m.setAccessible(true);
					m.invoke(target, event);
				} catch (InvocationTargetException e) {
					Log.e(TAG, "onEventMainThread of " + target.getClass().getName() + " failed", e.getCause());
				} catch (Exception e) {
					Log.e(TAG, "cannot call onEventMainThread of " + target.getClass().getName(), e);
				}
			}
		}
	}
}
