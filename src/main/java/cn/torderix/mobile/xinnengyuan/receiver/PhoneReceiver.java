/*
 * Handles outgoing-call and phone-state broadcasts only while MyApplication.IS_USB is set. It
 * forces the screen to portrait during a call and back to landscape when the line goes idle. The
 * static incomingFlag records whether the current call began ringing, so the later off-hook state
 * can tell an answered incoming call from an outgoing one. IS_PHONE on the application instance is
 * set true while a call is active and false on idle.
 */
package cn.torderix.mobile.xinnengyuan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.utils.ChangeOrientationHelper;

public class PhoneReceiver extends BroadcastReceiver {
    private static final String TAG = "PhoneStatReceiver";
    /**
     * These fields are static so their values carry over between onReceive calls, even if each
     * broadcast gets a new receiver instance.
     */
    private static boolean incomingFlag = false;
    private static String incoming_number = null;
    /**
     * The application instance is fetched once when the receiver object is built, and IS_PHONE is
     * written through this reference.
     */
    private MyApplication myApp = MyApplication.getInstance();
    @Override
    public void onReceive(final Context context, Intent intent) {
        if(MyApplication.IS_USB) {
            // An outgoing call only clears incomingFlag and logs the number. Its portrait switch
            // happens later, when the state reaches OFFHOOK.
            if (intent.getAction().equals(
                    "android.intent.action.NEW_OUTGOING_CALL")) {
                incomingFlag = false;
                String phoneNumber = intent
                        .getStringExtra("android.intent.extra.PHONE_NUMBER");
                Log.i(TAG, "call OUT:" + phoneNumber);

            } else {
                // Any other broadcast is handled by the current call state from TelephonyManager
                // rather than by the intent's own state extra.
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                switch (tm.getCallState()) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        incomingFlag = true;//标识当前是来电
                        incoming_number = intent.getStringExtra("incoming_number");
                        Log.i(TAG, "RINGING :" + incoming_number);
                        // The portrait switch runs on a new thread after a one-second sleep, so
                        // onReceive returns at once instead of blocking for that second.
                        Thread thread = new Thread(){
                            @Override
                            public void run() {
                                SystemClock.sleep(1000);
                                ChangeOrientationHelper
                                .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, context);
                            }
                        };
                        thread.start();
                        myApp.IS_PHONE = true;
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        // Ring then answer: RINGING has set incomingFlag true and already switched
                        // to portrait, so only the log runs. Dial out: NEW_OUTGOING_CALL cleared
                        // the flag, so this branch sets IS_PHONE and switches to portrait.
                        if (incomingFlag) {
                            Log.i(TAG, "incoming ACCEPT :" + incoming_number);
                        } else {
                            myApp.IS_PHONE = true;
                            ChangeOrientationHelper
                                    .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, context);
                        }
                        break;

                    // Idle restores landscape and clears IS_PHONE. incomingFlag stays as it is
                    // until the next ring sets it or an outgoing call clears it.
                    case TelephonyManager.CALL_STATE_IDLE:
                        Log.i(TAG, "incoming IDLE");
                        ChangeOrientationHelper
                                .setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, context);
                        myApp.IS_PHONE = false;
                        break;
                }
            }
        }
    }

}
