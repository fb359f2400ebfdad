package cn.torderix.mobile.xinnengyuan.app;

import android.app.Activity;

import java.util.Stack;

/**
 * 界面栈管理
 * <p>
 * Tracks only activities that were pushed. Activities are matched by identity, so popping an
 * instance that was never pushed does nothing.
 */
public class ActivityManager {

    private static ActivityManager instance;

    private final Stack<Activity> activityStack = new Stack<Activity>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * 结束并移除指定界面
     */
    public void popActivity(Activity activity) {
        if (activityStack.remove(activity)) {
            activity.finish();
        }
    }

    /**
     * 结束所有界面
     */
    public void popAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
