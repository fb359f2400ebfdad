/* Stand-in for Vitamio's logger io.vov.vitamio.utils.Log: formats the message with its arguments and hands it to android.util.Log. */
package io.vov.vitamio.utils;

public class Log {

	private static final String TAG = "Vitamio";

	public static void i(String msg, Object... args) {
		android.util.Log.i(TAG, String.format(msg, args));
	}
}
