/* Stand-in for the framework's EmptyUtil: whether a string is null or empty. */
package com.android.pc.util;

public class EmptyUtil {

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
