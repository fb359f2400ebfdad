/*
 * Encrypts outgoing text with DES or SecurityUtil_RSA under fixed key constants, and decrypts
 * incoming text with the latter. Both encryption paths first pass the message through
 * getSecurityString, which appends DEVICE_CODE and a timestamp corrected by the session time
 * offset. Decryption strips nothing. SecurityUtil_RSA failures are logged and return null.
 */
package cn.torderix.mobile.xinnengyuan.utils;

import cn.torderix.mobile.xinnengyuan.Constants;
import cn.torderix.mobile.xinnengyuan.app.SessionManager;

import com.android.pc.util.SecurityUtil_DES;
import com.android.pc.util.SecurityUtil_RSA;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XNYEncryptUtil {

    private static final String DATE_FORMAT = "yyyyMMddHHmmss";
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";
    private static final String DEVICE_CODE = "@,#$";

    public static String encryptDES(String message) {
        return SecurityUtil_DES.encryptDES(getSecurityString(message), DES_KEY);
    }

    // 在消息后追加按会话时间偏移修正后的时间戳
    private static String getSecurityString(String message) {
        Date date = new Date();
        // Without a SessionManager or a SESSION_TIME_BALANCE entry, the message is returned
        // unchanged. An offset of 5000 makes the appended time 5 seconds earlier, in
        // yyyyMMddHHmmss form. A stored value that is not a whole number throws
        // NumberFormatException: uncaught in encryptDES, but turned into null in encryptAES.
        if (SessionManager.getInstance() != null && SessionManager.getInstance().getData(Constants.SESSION_TIME_BALANCE) != null) {
            Object sessionTime = SessionManager.getInstance().getData(Constants.SESSION_TIME_BALANCE);
            long time = date.getTime() - Long.parseLong(sessionTime.toString());

            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            message = message + DEVICE_CODE + sdf.format(new Date(time));
        }
        return message;
    }

    public static String encryptAES(String message) {
        try {
            message = SecurityUtil_RSA.encrypt(getSecurityString(message), "AES_KEY_PLACEHOLDER");
        }catch (Exception e) {
            e.printStackTrace();
            message = null;
        }
        return message;
    }

    public static String DecryptAES(String message) {
        try {
            message = SecurityUtil_RSA.decrypt(message, "AES_KEY_PLACEHOLDER");
        }catch (Exception e) {
            e.printStackTrace();
            message = null;
        }
        return message;
    }

}
