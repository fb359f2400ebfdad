/*
 * Lists the current user's push messages and marks them read, opening AppraiseActivity only for
 * rescue messages. init runs first: it builds the PushMessageHelper for the logged-in user name
 * and sets up the list's empty view and click handling. onResume relies on pmh from init. Each
 * time it reloads the messages field, gives the list a new adapter over it, and then marks the
 * stored messages read. The adapter and the click handler both index that same field, so list
 * positions match messages.
 */
package cn.torderix.mobile.xinnengyuan.ui.message;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.data.db.PushMessageHelper;
import cn.torderix.mobile.xinnengyuan.model.PushMessageBean;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 推送消息：列出当前用户的消息并标为已读，救援消息进入评价页
 */
@InjectLayer(R.layout.activity_push_message)
public class PushMessageActivity extends BaseActivity {

	@InjectAll
	Views v;
	/**
	 * Scoped to the user name read at init, so queries and read marks touch only that user's
	 * messages.
	 */
	private PushMessageHelper pmh;
	private List<PushMessageBean> messages;
	/**
	 * Minute precision, so any seconds in a message time are not shown.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	@InjectInit
	private void init() {
		v.title_name.setText("消息中心");
		pmh = new PushMessageHelper(myApp, dp.getUserName());
		// The list shows tv_empty instead whenever the adapter reports zero messages.
		v.lv_message.setEmptyView(v.tv_empty);
		v.lv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter has no header rows, so the clicked position indexes messages
				// directly.
				PushMessageBean bean = messages.get(position);
				// Only a rescue message can be rated.
				if (bean.getType() == AppraiseActivity.TYPE_ASSISTANT) {
					Intent intent = new Intent(PushMessageActivity.this, AppraiseActivity.class);
					intent.putExtra("messageId", bean.getMessageId());
					intent.putExtra("messageTime", bean.getTime());
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume, so coming back from AppraiseActivity shows the current list. A
		// new adapter is set because the old one would not be told that the list was replaced.
		messages = pmh.queryMessages();
		v.lv_message.setAdapter(new MessageAdapter());
		// Runs after the query, so this screen's rows were loaded before the read marks changed.
		pmh.updateRead();
	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.base_title_back:
			finish();
			break;
		}
	}

	class Views {
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageButton base_title_back;
		TextView title_name, tv_empty;
		ListView lv_message;
	}

	class MessageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, because messages carry no id the list uses.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row keeps its old texts until all three are set below.
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.push_message_item, null);
			}
			PushMessageBean bean = messages.get(position);
			((TextView) convertView.findViewById(R.id.tv_message_title)).setText(bean.getTitle());
			((TextView) convertView.findViewById(R.id.tv_message_time)).setText(sdf.format(new Date(bean.getTime())));
			((TextView) convertView.findViewById(R.id.tv_message_contents)).setText(bean.getContents());
			return convertView;
		}
	}
}
