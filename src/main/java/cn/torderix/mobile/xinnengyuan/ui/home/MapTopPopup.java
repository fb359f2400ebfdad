/*
 * Shows paged map search results in a 240 by 400 dp top popup. Each PoiInfo row lists the name,
 * the address and the distance from a reference location. In the vehicle rescue type ("3"), whole
 * rows are tappable and the send area is hidden. Other types enable load-more and keep a per-row
 * send area instead. Pull-to-refresh and load-more go to the host BaseMapActivity's research and
 * goToNextPage. Once the shared items list has changed, loadOver stops the indicators and redraws
 * the rows.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.BaseMapActivity;
import cn.torderix.mobile.xinnengyuan.utils.DensityUtil;

import com.android.pc.ioc.view.PageListView;
import com.android.pc.util.Handler_BaiDuMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class MapTopPopup extends PopupWindow implements PageListView.OnListViewPullListener {
	private View mMenuView;
	private BaseMapActivity context;
	/**
	 * The list is shared by reference with the host activity. The adapter reads it directly, so
	 * the host changes this list itself and then calls loadOver.
	 */
	private List<PoiInfo> items;
	private PageListView lv_positions;
	private ListAdapter adapter;
	private String value;
	/**
	 * Distances are measured from this point. A value set through setLocation is used for rows
	 * bound afterwards, for example after loadOver redraws the list.
	 */
	private LatLng location;
	private String type;//1-车位，2-周边服务，3-车辆救援
	public static final String TYPE_CAR_LOCATION = "1";
	public static final String TYPE_ROUND_SERVICE = "2";
	public static final String TYPE_VEHICLE_RESCUE = "3";
	public MapTopPopup(BaseMapActivity context, List<PoiInfo> items, LatLng location,String type) {
		super(context);
		this.items = items;
		this.context = context;
		this.location = location;
		this.type = type;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.map_top_popup, null);
		// Rescue mode turns off load-more and makes the whole row the tap target, instead of a
		// send area.
		if(TYPE_VEHICLE_RESCUE.equals(type)){
			lv_positions = (PageListView)mMenuView.findViewById(R.id.lv_positions);
			adapter = new ListAdapter();
			lv_positions.setAdapter(adapter);
			lv_positions.setPullLoadEnable(false);
			lv_positions.setOnListViewPullListener(this);
			lv_positions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
					// The position is shifted down by one before it is used as an item index, so
					// position 1 becomes item 0. The send button in getView passes its position
					// unchanged.
					MapTopPopup.this.context.onItemClick(position - 1);
				}
			});
		}else{
			lv_positions = (PageListView)mMenuView.findViewById(R.id.lv_positions);
			adapter = new ListAdapter();
			lv_positions.setAdapter(adapter);
			lv_positions.setPullLoadEnable(true);
			lv_positions.setOnListViewPullListener(this);
			// In other modes rows get no item listener here; only the send area inside each row
			// reacts to taps.
			lv_positions.setSelector(R.color.color_null);
		}
		
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(DensityUtil.dip2px(context, 240));
		// 设置弹出窗体的高
		this.setHeight(DensityUtil.dip2px(context, 400));
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimTop);
	}
	
	public void setLocation(LatLng location) {
		this.location = location;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Both indicators are stopped whichever one was running, then every row is rebound from the
	 * current items and location.
	 */
	public void loadOver() {
		lv_positions.stopRefresh();
		lv_positions.stopLoadMore();
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onRefresh() {
		// Pull-to-refresh is forwarded to the host, which runs the search again.
		context.research();
	}

	@Override
	public void onLoadMore() {
		context.goToNextPage();
	}

	private class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			PoiInfo item = items.get(position);
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = context.getLayoutInflater().inflate(
						R.layout.map_top_list_item, null);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
				holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
				holder.rl_send = (RelativeLayout) convertView.findViewById(R.id.rl_send);
				holder.tv_send = (TextView) convertView.findViewById(R.id.tv_send);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_name.setText(item.name);
			holder.tv_address.setText(item.address);
			// The distance text is produced by Handler_BaiDuMap from the current location to the
			// item's coordinates.
			holder.tv_distance.setText(Handler_BaiDuMap.getDistance(location, item.location));
			// The check runs on every bind: rescue hides the send area, round service relabels it,
			// and car location keeps the layout's own text.
			if(TYPE_VEHICLE_RESCUE.equals(type)){
				holder.rl_send.setVisibility(View.GONE);
			}else if(TYPE_ROUND_SERVICE.equals(type)){
				holder.tv_send.setText("我要导航");
			}
			holder.rl_send.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The popup closes before the host handles the chosen item index.
					dismiss();
					context.onItemClick(position);
				}
			});
			return convertView;
		}
	}
	
	private class ViewHolder {
		TextView tv_name;
		TextView tv_distance;
		TextView tv_address;
		RelativeLayout rl_send;
		TextView tv_send;
	}
}
