package cn.torderix.mobile.xinnengyuan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.torderix.mobile.xinnengyuan.app.DataPreferences;
import cn.torderix.mobile.xinnengyuan.data.db.PushMessageHelper;
import cn.torderix.mobile.xinnengyuan.model.PushMessageBean;
import cn.torderix.mobile.xinnengyuan.utils.NotificationUtil;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

/**
 * 推送消息接收：a JPush custom message, with its title, contents and, in the extras, a JSON object
 * with its type (2 = rescue, can be rated) and id, e.g. {"type":2,"id":"R1001"}. It is saved for the
 * logged-in user, unread and not yet rated, and the notification is posted.
 */
public class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		PushMessageBean bean = new Gson().fromJson(extras.getString(JPushInterface.EXTRA_EXTRA), PushMessageBean.class);
		bean.setTitle(extras.getString(JPushInterface.EXTRA_TITLE));
		bean.setContents(extras.getString(JPushInterface.EXTRA_MESSAGE));
		bean.setTime(System.currentTimeMillis());
		bean.setSubmitStatu(1);
		bean.setReadStatu(2);
		new PushMessageHelper(context, DataPreferences.getInstance(context, null).getUserName()).saveMessage(bean);
		NotificationUtil.setNotiType(context);
	}
}
