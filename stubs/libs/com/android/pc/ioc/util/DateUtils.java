/* Stand-in for the IOC framework's DateUtils: the current time as a string of digits (epoch
 * milliseconds). */
package com.android.pc.ioc.util;

public class DateUtils {

	public static String getCurrentSystemData() {
		return String.valueOf(System.currentTimeMillis());
	}
}
