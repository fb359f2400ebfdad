/*
 * Keeps the pending statistics records in the private preferences file "als_data", behind one
 * instance per process. There are four JSON texts and any number of boolean flags. Every write
 * uses apply, so a later get sees the new value at once while the disk write finishes in the
 * background.
 */
package cn.torderix.statistics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 统计数据存储
 * <p>
 * Pending online and operate records, as JSON text, for ordinary and link use. Each text reads ""
 * when nothing is stored, which parseJsonStr in UserMessageManagerImpl relies on.
 */
public class ALSDataPreferences {
	private static final String SP_NAME = "als_data";

	private static final String USER_ONLINE = "user_online";
	private static final String USER_ONLINE_LINK = "user_online_link";
	private static final String USER_OPERATE = "user_operate";
	private static final String USER_OPERATE_LINK = "user_operate_link";

	/**
	 * Built lazily by getInstance and kept for the life of the process.
	 */
	private static ALSDataPreferences instance;

	private SharedPreferences sp;

	private ALSDataPreferences(Context context) {
		sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance. The application
	 * context is stored rather than the caller's, so the instance keeps no activity alive.
	 */
	public static synchronized ALSDataPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new ALSDataPreferences(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns defValue for a key that was never set.
	 */
	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void setBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	public String getUserOnline() {
		// An absent record reads as "" rather than null.
		return sp.getString(USER_ONLINE, "");
	}

	public void setUserOnline(String userOnline) {
		// Passing null removes the key, so the next get returns "" again.
		sp.edit().putString(USER_ONLINE, userOnline).apply();
	}

	public String getUserOnlineLink() {
		return sp.getString(USER_ONLINE_LINK, "");
	}

	public void setUserOnlineLink(String userOnlineLink) {
		sp.edit().putString(USER_ONLINE_LINK, userOnlineLink).apply();
	}

	public String getUserOperate() {
		return sp.getString(USER_OPERATE, "");
	}

	public void setUserOperate(String userOperate) {
		sp.edit().putString(USER_OPERATE, userOperate).apply();
	}

	public String getUserOperateLink() {
		return sp.getString(USER_OPERATE_LINK, "");
	}

	public void setUserOperateLink(String userOperateLink) {
		sp.edit().putString(USER_OPERATE_LINK, userOperateLink).apply();
	}
}
