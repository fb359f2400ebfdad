/*
 * Sets up app-wide services once at process start and exposes them through the static getInstance.
 * onCreate stores the instance and reads the server host property. It then fetches the
 * DataPreferences, SessionManager and ActivityManager singletons and installs the application as
 * the default uncaught-exception handler. Next it starts the Baidu map SDK, JPush and the IOC
 * library, queues the push alias request and creates the image cache folder. An uncaught non-null
 * throwable shows a toast and kills the process after three seconds. The alias is set through a
 * main-thread Handler whose callback schedules a retry after each timeout while the device is
 * connected.
 */
package cn.torderix.mobile.xinnengyuan.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.torderix.mobile.xinnengyuan.Constants;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.utils.ExampleUtil;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;
import cn.torderix.mobile.xinnengyuan.zhttp.ZURL;
import cn.torderix.statistics.model.UserMessageBean;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.event.util.HomeWatcherEvent;
import com.baidu.mapapi.SDKInitializer;

import java.io.File;
import java.util.Set;

/**
 * 初始化数据
 */
public class MyApplication extends Application implements
        Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";

    /**
     * Assigned at the start of onCreate, so getInstance returns null for any code that runs before
     * then.
     */
    private static MyApplication instance;

    private DataPreferences dp;
    public boolean IS_HOME = false;
    /**是否为横屏，true代表横屏，false代表竖屏*/
    public static boolean IS_HENGPING = false;

    /**
     * Created lazily in startWatch and reused afterwards; it stays null until startWatch is first
     * called.
     */
    private HomeWatcherEvent homeWatcherEvent;

    /**
     * 设备用户登录session
     */
    private SessionManager session;

    private ActivityManager activityManager;

    /**
     * The handler that was installed before this class replaced it, kept so that uncaughtException
     * can fall back to it.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context context;
    public UserMessageBean bean;
    /**
     * 是否登录
     */
    public boolean IS_LOGIN = false;
    /**
     * usb接口是否连接 false没连接、true 连接上
     */
    public static boolean IS_USB = false;
    /**
     * 是否正在通话 false─否　true─是
     */
    public boolean IS_PHONE = false;
    public boolean IS_FIRST = true;
    /**
     * Joined to the external storage root path, so the folder sits under the storage root rather
     * than under app-private storage.
     */
    private final String DISK_CACHE_PATH = "/cltx/phonelink/image_web_cache";

    public MyApplication() {
        super();
    }

    public static MyApplication getInstance() {
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // The server host setting; without it the code's own hosts stay.
        ZURL.CUSTOM_SERVER_HOST = System.getProperty("xny.server.host");
        dp = DataPreferences.getInstance(this, null);
        session = SessionManager.getInstance();
        activityManager = ActivityManager.getInstance();
        // 崩溃处理：提示后退出
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // 初始化百度地图
        SDKInitializer.initialize(this);

        // 极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        //注册IOC
        Ioc.getIoc().init(this);
        // This only queues a message; the JPush call itself runs later, when the main looper
        // handles MSG_SET_ALIAS.
        setAlias();

        //创建web图片缓存
        WebImageCache();
    }


    public void WebImageCache() {
        // The folder is created only when external storage is mounted and writable. The result of
        // mkdirs is ignored, so a failed creation goes unnoticed.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                && Environment.getExternalStorageDirectory().canWrite()) {
            String diskCachePath = Environment.getExternalStorageDirectory()
                    .getPath() + DISK_CACHE_PATH;
            File outFile = new File(diskCachePath);
            if (!outFile.exists()) {
                outFile.mkdirs();
            }
        }
    }

    public DataPreferences getDataPreferences() {
        return dp;
    }

    public void setDataPreferences(DataPreferences dp) {
        this.dp = dp;
    }

    public ActivityManager getActivityManager() {
        return activityManager;
    }

    public UserMessageBean getBean() {
        return bean;
    }

    public void setBean(UserMessageBean bean) {
        this.bean = bean;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns true for any non-null throwable, so the saved default handler is
        // used only when ex is null.
        if (!handleException(ex) && mDefaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // Sleep一会后结束程序
            try {
                // The three-second pause gives the toast thread time to show its message before
                // the process is killed.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // A Toast needs a thread with a Looper, so this new thread prepares one. Looper.loop never
        // returns here, and the thread lives until the process is killed.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                ToastUtil.showToast(context, "抱歉，程序异常错误，即将退出应用！");
                Looper.loop();

            }
        }.start();
        return true;
    }



    /**
     * 开始监听home行为
     */
    public void startWatch() {
        if (homeWatcherEvent == null) {
            homeWatcherEvent = new HomeWatcherEvent(this);
        }

        // The stored HOME_LISTENER flag is passed to startWatch, and it defaults to true when
        // nothing has been saved.
        homeWatcherEvent.startWatch(dp.getBoolean(Constants.HOME_LISTENER,
                true));
    }

    /**
     * 停止监听home行为
     */
    public void stopWatch() {
        // The catch also covers stopWatch being called before startWatch, when homeWatcherEvent is
        // still null.
        try {
            homeWatcherEvent.stopWatch();
        } catch (Exception e) {
            Log.v("debug", "stopWatch has an exception");
        }
    }

    /**
     * 发送按键刺激
     */
    public void sendKey(int key_id) {
        Intent intent = new Intent("com.phonelink.datacommunication.controlshow");
        intent.putExtra("flag", key_id);
        sendBroadcast(intent);
    }

    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;

    /**
     * With no Looper argument, the Handler binds to the thread that creates the Application, so
     * handleMessage runs on that thread's looper.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // Tags are passed as null, so only the alias is set. The result arrives in
                    // mAliasCallback.
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj, null, mAliasCallback);
                    break;

                default:
            }
        }
    };
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                // Code 0 means success; the callback reschedules only on 6002, and every other
                // code just reports its number.
                case 0:
                    logs = "Set tag and alias success";
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    // 延迟 60 秒来调用 Handler 设置别名
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        // Re-posts the same alias after 1000 * 60 = 60000 ms. If that attempt
                        // times out too, it is scheduled again, so retries continue until a
                        // non-timeout result or until the device is offline.
                        mHandler.sendMessageDelayed(
                                mHandler.obtainMessage(MSG_SET_ALIAS, alias),
                                1000 * 60);
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
            }

            // A toast is shown for every result, including success.
            ExampleUtil.showToast(logs, getApplicationContext());
        }

    };

    private void setAlias() {
        // The alias text comes from the string resource jpush_alias.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS,
                getString(R.string.jpush_alias)));
    }

    public SessionManager getSession() {
        return session;
    }

    public static final int PHONE_DISMISS = 0;

    public static final int PHONE_SHOW = 1;
}
