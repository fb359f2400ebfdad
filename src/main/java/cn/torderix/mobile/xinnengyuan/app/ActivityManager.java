package cn.torderix.mobile.xinnengyuan.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 界面栈管理
 * <p>
 * Holds the app's screens while they live (BaseActivity pushes on create and removes on destroy).
 * Popping an instance that is not held, such as one just constructed, closes the held screens of
 * its class.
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
     * 移除已销毁的界面
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束并移除指定界面
     */
    public void popActivity(Activity activity) {
        if (activityStack.remove(activity)) {
            activity.finish();
            return;
        }
        for (Activity held : new ArrayList<Activity>(activityStack)) {
            if (held.getClass() == activity.getClass()) {
                activityStack.remove(held);
                held.finish();
            }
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
