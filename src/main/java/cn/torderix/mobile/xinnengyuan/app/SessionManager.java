/*
 * A process-wide map of session values held in memory; get and set both lock the single instance,
 * so threads see each other's writes.
 */
package cn.torderix.mobile.xinnengyuan.app;

import java.util.HashMap;
import java.util.Map;

/**
 * 会话数据，只保存在内存中，进程结束即丢失
 */
public class SessionManager {

    private static SessionManager instance;

    /**
     * A HashMap accepts a null value, so a key set to null reads the same as one never set.
     */
    private final Map<String, Object> data = new HashMap<String, Object>();

    private SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * @return the stored value, or null when nothing was stored under key
     */
    public synchronized Object getData(String key) {
        return data.get(key);
    }

    public synchronized void setData(String key, Object value) {
        // Replaces any earlier value under the same key.
        data.put(key, value);
    }
}
