/*
 * Builds a URL on wap.cx580.com for a user. Both getUrl overloads encrypt a token with
 * SecurityUtil_RSA.encrypt under KEY, URL-encode the token and the user id, and append
 * user_from=FROM. The four-argument form encrypts only userId and also passes the car fields.
 */
package com.android.pc.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 车行易工具类
 *
 */
public class Handler_CheXingYi {
	private static  String FROM="YOUR_USER_FROM";
	private static  String KEY="YOUR_16_CHAR_KEY";
	/**
	 * 获取url地址
	 * @param userId:用户ID
	 * @return String
	 */
	public static String getUrl(String userId){
		String token="";
		try {
			// The plaintext is userId followed directly by FROM. If encryption or encoding throws,
			// the URL is still built, with an empty token or with unencoded values.
			token = SecurityUtil_RSA.encrypt(userId + FROM, KEY);
			token=URLEncoder.encode(token,"UTF-8");
			userId=URLEncoder.encode(userId,"UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String loadurl = "http://wap.cx580.com/illegal?user_id=" + userId + "&user_from=" + FROM+ "&token=" + token;
		return loadurl;
	}
	/**
	 * 只需要加密 user_id
	 * @param userId:用户ID
	 * @param carNum：车牌号
	 * @param carCode：
	 * @param vin：
	 * @return String
	 */
	public static String getUrl(String userId,String carNum,String carCode,String vin){
		String token="";
		try {
			token = SecurityUtil_RSA.encrypt(userId, KEY);
			token=URLEncoder.encode(token,"UTF-8");
			userId=URLEncoder.encode(userId,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// carNum is upper-cased without a null check, so a null carNum throws here, outside the
		// try. carCode and vin are added unencoded.
		String loadurl = "http://wap.cx580.com/illegal?user_id=" + userId
				+ "&user_from=" + FROM + "&carnumber=" + carNum.toUpperCase()
				+ "&carcode=" + carCode + "&cardrive=" + vin
				+ "&token=" + token;
		return loadurl;
	}
	
}
