/* Stand-in for the IOC framework's FastHttpHander: asynchronous HTTP. Each request runs on a
 * background pool like FastHttp; its ResponseEntity is always posted to the main looper and
 * handed to the target's @InjectHttpOk methods (status 0) or @InjectHttpErr methods (otherwise). */
package com.android.pc.ioc.internet;

import android.os.Handler;
import android.os.Looper;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectMethods;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FastHttpHander {

	private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "FastHttpHander");
			t.setDaemon(true);
			return t;
		}
	});

	/** POST with the config (null: the default config) */
	public static void ajax(String url, Map<String, String> params, InternetConfig config, Object target) {
		send(FastHttp.prepare("POST", url, params, null, config), target);
	}

	public static void ajaxGet(String url, Map<String, String> params, InternetConfig config, Object target) {
		send(FastHttp.prepare("GET", url, params, null, config), target);
	}

	/** multipart POST: the params as text parts, the files as parts named by their keys */
	public static void ajaxForm(String url, Map<String, String> params, Map<String, File> files,
			InternetConfig config, Object target) {
		send(FastHttp.prepare("POST", url, params, files, config), target);
	}

	private static void send(final FastHttp.Call call, final Object target) {
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				final ResponseEntity re = call.execute();
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						deliver(target, re);
					}
				});
			}
		});
	}

	private static void deliver(Object target, ResponseEntity re) {
		if (target == null) {
			return;
		}
		Class<? extends Annotation> kind = re.getStatus() == 0 ? InjectHttpOk.class
				: InjectHttpErr.class;
		for (Method m : InjectMethods.annotated(target.getClass(), kind)) {
			InjectMethods.invoke(m, target, re);
		}
	}
}
