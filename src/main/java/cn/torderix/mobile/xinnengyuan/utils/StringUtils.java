/*
 * Treats null, the empty string and the literal text "null" as absent network values; whitespace
 * counts as present.
 */
package cn.torderix.mobile.xinnengyuan.utils;

/**
 * 字符串操作工具类
 */
public class StringUtils {
	
	// 判断网络反回值是否为null
	public static boolean isHttpNull(String str) {
		if (str == null || "".equals(str) || "null".equals(str)) {
			return true;
		}
		return false;
	}
}
