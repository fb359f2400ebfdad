/*
 * Posts a vibrating notification that clears when tapped and opens PushMessageActivity. Every call
 * uses notification id 0, so a new message replaces the previous notification instead of adding
 * another.
 */
package cn.torderix.mobile.xinnengyuan.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.message.PushMessageActivity;

@SuppressLint("NewApi")
public class NotificationUtil {

	public static void setNotiType(Context context) {

		NotificationManager myNotiManage = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notifyIntent = new Intent(context, PushMessageActivity.class);
		// The activity is launched from a notification, not from another activity, which requires
		// a new task.
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with no flags means repeated calls get back a matching existing
		// PendingIntent rather than a distinct one.
		PendingIntent appIntent = PendingIntent.getActivity(context, 0,
				notifyIntent, 0);

		Notification myNoti = new Notification.Builder(context)
				.setContentTitle(context.getString(R.string.push_notice_title))
				.setContentText("您有一条新的消息")
				.setDefaults(Notification.DEFAULT_VIBRATE)
				.setAutoCancel(true)
				.setSmallIcon(R.drawable.ico_logo).setContentIntent(appIntent) // 意图
				.build();
		myNotiManage.notify(0, myNoti);
	}
	
}
