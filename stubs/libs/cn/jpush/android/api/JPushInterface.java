/*
 * Stand-in for JPush's JPushInterface. init() gives this install a registration id, a random
 * 16-hex-digit id made once and kept in the SharedPreferences "jpush_standin". setAliasAndTags
 * answers on the main looper with the code in the system property jpush.alias.result (default 0),
 * standing for the push server's answer (e.g. 6002 = timeout). Statistics calls do nothing.
 * deliverMessage (not in the SDK) stands for the push server sending this install a custom
 * message: as the SDK does, it hands it to the app as the broadcast ACTION_MESSAGE_RECEIVED (category
 * the app's package) with its title, message and extras, to the receivers the manifest registers.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.Set;

public class JPushInterface {

	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static final String PREFS = "jpush_standin";
	private static final String KEY_REGISTRATION_ID = "registration_id";

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (!prefs.contains(KEY_REGISTRATION_ID)) {
			String id = String.format("%016x", new SecureRandom().nextLong());
			prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
		}
	}

	/** "" until init has registered this install. */
	public static String getRegistrationID(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
				.getString(KEY_REGISTRATION_ID, "");
	}

	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		final int code = Integer.getInteger("jpush.alias.result", 0);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.gotResult(code, alias, tags);
			}
		});
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** The push server delivers a custom message (extras: a JSON object) to this install. */
	public static void deliverMessage(Context context, String title, String message, String extras) {
		Intent intent = new Intent(ACTION_MESSAGE_RECEIVED).addCategory(context.getPackageName())
				.setPackage(context.getPackageName()).putExtra(EXTRA_TITLE, title)
				.putExtra(EXTRA_MESSAGE, message).putExtra(EXTRA_EXTRA, extras);
		context.sendBroadcast(intent);
	}
}
