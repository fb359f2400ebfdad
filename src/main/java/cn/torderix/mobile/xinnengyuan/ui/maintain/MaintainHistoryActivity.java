/*
 * Lists the user's past bookings as a paged list that grows as the user pulls for more. Pull
 * events from PageListView call onRefresh or onLoadMore, and each sets the shared page counter
 * before getHistory sends it with a fixed page size. resultOk empties items only for page 1, then
 * appends the returned rows and notifies HistoryAdapter, which reads from that same list. Both
 * callbacks stop the list's refresh and load-more indicators.
 */
package cn.torderix.mobile.xinnengyuan.ui.maintain;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.MaintainHistoryResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.MaintainListResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PageListView;
import com.android.pc.ioc.view.listener.OnClick;

import java.util.ArrayList;
import java.util.List;

@InjectLayer(R.layout.activity_maintain_history)
public class MaintainHistoryActivity extends BaseActivity implements PageListView.OnListViewPullListener {

	/**
	 * The page size is kept as a string because the request method takes its paging values as
	 * text.
	 */
	private static final String PAGE_SIZE = "10";
	private static final int HTTP_MAINTAIN_HISTORY = 1;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageButton base_title_back;

	@InjectView
	TextView title_name;

	@InjectView
	PageListView lv_history;

	private List<MaintainHistoryResponseModel> items = new ArrayList<MaintainHistoryResponseModel>();
	private HistoryAdapter adapter;
	/**
	 * page is 1-based. For example, a refresh sets it to 1 and two load-mores raise it to 3; if
	 * the third request fails, resultErr puts it back to 2, so the next pull asks for page 3
	 * again.
	 */
	private int page = 1;

	@InjectInit
	private void init() {
		title_name.setText("历史查询");
		lv_history.setOnListViewPullListener(this);
		// The first load starts here, before the adapter is created. resultOk calls
		// adapter.notifyDataSetChanged, so this depends on the response arriving after init has
		// returned.
		onRefresh();
		adapter = new HistoryAdapter();
		lv_history.setAdapter(adapter);
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.base_title_back:
			finish();
			break;

		default:
			break;
		}
	}

	@InjectHttpOk
	private void resultOk(ResponseEntity re) {
		loadingDialog.dismiss();
		if (re == null || re.getStatus() != 0) {
			return;
		}
		switch (re.getKey()) {
		case HTTP_MAINTAIN_HISTORY:
			MaintainListResponseModel result = (MaintainListResponseModel) JsonUtils.parseResponseDataJson(
					re.getContentAsString(), re.getConfig(), MaintainListResponseModel.class.getName());
			if (result == null) {
				return;
			}
			// the first page replaces the list instead of appending to it
			if (page == 1) {
				items.clear();
			}
			items.addAll(result.getRows());
			// The list shows the added rows where it stands.
			adapter.notifyDataSetChanged();
			lv_history.stopRefresh();
			lv_history.stopLoadMore();
			break;
		}
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity r) {
		loadingDialog.dismiss();
		lv_history.stopRefresh();
		lv_history.stopLoadMore();
		// a failed load-more asks for the same page next time
		if (page > 1) {
			page--;
		}
		ToastUtil.showToast(this, "网络不稳定，请检查网络连接");
	}

	public void getHistory(boolean isRefersh) {
		loadingDialog.show();
		InternetConfig config = new InternetConfig();
		config.setCharset("utf-8");
		config.setContent_type_web("application/json");
		config.setKey(HTTP_MAINTAIN_HISTORY);
		config.setEncrypt(true);
		// The current page goes out as text, so page 2 is sent as "2".
		requestEntryIF.getMaintainHistoryRequest(dp.getUserName(), (page) + "", PAGE_SIZE, config, this);
	}

	@Override
	public void onRefresh() {
		page = 1;
		getHistory(true);
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request and rolled back in resultErr.
		page++;
		getHistory(false);

	}

	private class HistoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count and the item lookup both read the activity's items list directly, so the
			// list changes before notifyDataSetChanged tells the view.
			return items != null ? items.size() : 0;
		}

		@Override
		public MaintainHistoryResponseModel getItem(int position) {
			// A position past the end gives null instead of throwing, and getView then leaves that
			// row's text as it was.
			return (items != null) && (position < items.size()) ? items.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A new row gets its three text views looked up once and stored in the tag, and a
			// recycled row reuses them from the tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.history_list_item, null);
				viewHolder.tv_history_time = (TextView) convertView.findViewById(R.id.tv_history_time);
				viewHolder.tv_history_name = (TextView) convertView.findViewById(R.id.tv_history_name);
				viewHolder.tv_history_content = (TextView) convertView.findViewById(R.id.tv_history_content);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			MaintainHistoryResponseModel item = getItem(position);
			if (item != null) {
				viewHolder.tv_history_time.setText(item.getCreatedTime());
				viewHolder.tv_history_name.setText(item.getAcName());
				viewHolder.tv_history_content.setText(item.getDescription());
			}
			return convertView;
		}

		private class ViewHolder {
			private TextView tv_history_time;
			private TextView tv_history_name;
			private TextView tv_history_content;
		}

	}

}
