/*
 * Follows a JPush delivery through the app. Each message is stored for the logged-in user in
 * PushMessageHelper and a notification is posted. The notification's content intent opens
 * PushMessageActivity, which lists messages newest first and marks them read. Tapping a row starts
 * AppraiseActivity for the rescue (type 2) message and nothing for the type 1 one. The second test
 * uses the helper alone: a stored read status reads back unchanged, and updateRead sets it to 1.
 */
package cn.torderix.mobile.xinnengyuan.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.data.db.PushMessageHelper;
import cn.torderix.mobile.xinnengyuan.model.PushMessageBean;
import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A pushed message is saved for the user, notified, listed, marked read, and a rescue opens its rating. */
public class PushMessageTest extends BackendTestCase {

	@Test
	public void pushedMessagesAreNotifiedListedReadAndARescueOpensItsRating() throws Exception {
		login();
		Application app = RuntimeEnvironment.getApplication();
		final PushMessageHelper store = new PushMessageHelper(app, "zhangsan");
		// The rescue is delivered first and the reminder second, so the reminder is the newer one.
		JPushInterface.deliverMessage(app, "救援完成", "您的救援已完成，请评价", "{\"type\":2,\"id\":\"R1001\"}");
		JPushInterface.deliverMessage(app, "保养提醒", "请按时保养", "{\"type\":1,\"id\":\"N1\"}");
		// Storing is asynchronous. Both messages must be stored and unread before the notification
		// is read.
		waitFor(() -> store.queryUnreadCount() == 2);

		// the user opens the notification
		Notification note = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		// The notification carries a fixed line ("you have a new message"), not the message's own
		// content.
		assertEquals("您有一条新的消息", shadowOf(note).getContentText());
		// The intent saved inside the PendingIntent starts the list exactly as tapping the
		// notification would.
		Intent open = shadowOf(note.contentIntent).getSavedIntent();
		PushMessageActivity messages = Robolectric.buildActivity(PushMessageActivity.class, open).setup().get();
		ListView list = (ListView) messages.findViewById(R.id.lv_message);
		// The rows are laid out so that getChildCount and getChildAt see them.
		shadowOf(list).populateItems();
		assertEquals(2, list.getChildCount());
		// The reminder, delivered last, is at row 0.
		assertEquals("保养提醒", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message_title)).getText());
		// Opening the list marks both messages read.
		assertEquals(0, store.queryUnreadCount());

		// another kind of message opens nothing; the rescue opens its rating
		shadowOf(list).performItemClick(0);
		// The type 1 row starts no activity.
		assertNull(shadowOf(messages).getNextStartedActivity());
		shadowOf(list).performItemClick(1);
		Intent rate = shadowOf(messages).getNextStartedActivity();
		assertEquals(AppraiseActivity.class.getName(), rate.getComponent().getClassName());
		// messageId is the helper's int row id, not the pushed id R1001. getMessageById maps it
		// back to the stored message.
		int id = rate.getIntExtra("messageId", 0);
		assertEquals("R1001", store.getMessageById(id).getId());
		assertEquals(store.getMessageById(id).getTime(), rate.getLongExtra("messageTime", 0));
	}

	@Test
	public void aMessageReadBackKeepsItsReadState() {
		PushMessageHelper store = new PushMessageHelper(RuntimeEnvironment.getApplication(), "zhangsan");
		PushMessageBean bean = new PushMessageBean();
		bean.setTitle("保养提醒");
		// Read status 2 is set before saving, so the check shows that saving keeps it rather than
		// resetting it.
		bean.setReadStatu(2);
		store.saveMessage(bean);
		PushMessageBean saved = store.queryMessages().get(0);
		assertEquals(2, saved.getReadStatu());
		// updateRead is called with no arguments, and afterwards this message reads 1.
		store.updateRead();
		assertEquals(1, store.getMessageById(saved.getMessageId()).getReadStatu());
	}
}
