/*
 * Keeps the signed-in user's details and the login options in one private SharedPreferences file,
 * read and written through typed accessors. Each named accessor passes a fixed key to the generic
 * getString or getBoolean pair, so a missing string reads null and a missing flag reads false.
 * Every write goes through edit().apply(), so the value is readable at once while the disk write
 * happens later. The file name is chosen only by the first getInstance call.
 */
package cn.torderix.mobile.xinnengyuan.app;

import android.content.Context;
import android.content.SharedPreferences;

import cn.torderix.mobile.xinnengyuan.Constants;

/**
 * 共享首选项存储
 * <p>
 * One instance for the whole process: the first getInstance call opens the file, later calls
 * return the same object whatever they pass.
 */
public class DataPreferences {

    /**
     * Set once inside the synchronized getInstance and never cleared, so every caller shares this
     * object.
     */
    private static DataPreferences instance;

    /**
     * Opened in the constructor and never reassigned; all reads and writes below go through it.
     */
    private SharedPreferences sp;

    /** 登录返回的用户名，每个请求都带上 */
    private static final String USER_NAME = "username";
    /** 登录界面输入的用户名 */
    private static final String LOGIN_USER_NAME = "login_username";
    /**
     * These keys are the literal entry names in the file; renaming one leaves values saved under
     * the old name unread, and the getter returns null or false instead.
     */
    private static final String USER_PASSWORD = "password";
    private static final String USER_ID = "userid";
    private static final String PHONE = "phone";
    /** 头像地址 */
    private static final String URL = "url";
    /** 最后定位位置，格式 "lat_lon" */
    private static final String LAT_LON = "lat_lon";
    private static final String AUTO_LOGIN = "auto_login";
    /** 记住密码 */
    private static final String CHECK = "check";

    /**
     * Private so the only way in is getInstance, which always hands over the application context.
     */
    private DataPreferences(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * @param name 首选项文件名，null 时使用 Constants.COMMON_SP
     */
    public static synchronized DataPreferences getInstance(Context context, String name) {
        if (instance == null) {
            // The application context lives as long as the process, so the shared instance holds
            // no screen after that screen is destroyed.
            instance = new DataPreferences(context.getApplicationContext(),
                    name == null ? Constants.COMMON_SP : name);
        }
        return instance;
    }

    public String getUserName() {
        // Returns null when nothing was stored, such as before the first login.
        return getString(USER_NAME);
    }

    public void setUserName(String userName) {
        setString(USER_NAME, userName);
    }

    public String getLoginUserName() {
        return getString(LOGIN_USER_NAME);
    }

    public void setLoginUserName(String loginUserName) {
        setString(LOGIN_USER_NAME, loginUserName);
    }

    public String getUserPassword() {
        return getString(USER_PASSWORD);
    }

    public void setUserPassword(String password) {
        setString(USER_PASSWORD, password);
    }

    public String getUserid() {
        return getString(USER_ID);
    }

    public void setUserid(String userid) {
        setString(USER_ID, userid);
    }

    public String getPhone() {
        return getString(PHONE);
    }

    public void setPhone(String phone) {
        setString(PHONE, phone);
    }

    public String getUrl() {
        return getString(URL);
    }

    public void setUrl(String url) {
        setString(URL, url);
    }

    /**
     * null until a location has been stored; readers only null-check before splitting on "_".
     */
    public String getLatLon() {
        return getString(LAT_LON);
    }

    public void setLatLon(String latLon) {
        setString(LAT_LON, latLon);
    }

    /**
     * Reads false until setAutoLogin(true) has been called once.
     */
    public boolean isAutoLogin() {
        return getBoolean(AUTO_LOGIN);
    }

    public void setAutoLogin(boolean autoLogin) {
        setBoolean(AUTO_LOGIN, autoLogin);
    }

    public boolean isCheck() {
        return getBoolean(CHECK);
    }

    public void setCheck(boolean check) {
        setBoolean(CHECK, check);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Passing a key that holds a non-boolean value makes SharedPreferences throw
     * ClassCastException.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        // apply updates the in-memory copy right away, so a getBoolean call straight after sees
        // the new value.
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // With a null value, putString removes the entry, so the next getString returns the
        // default again.
        sp.edit().putString(key, value).apply();
    }

    public void setLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
