/*
 * Shows a list of map search results in a full-width bottom popup, with one row per PoiInfo and a
 * send button on each row. The constructor inflates the layout, attaches an inner adapter that
 * reads the items list directly, and sets size, focus and animation. Pressing a row's button shows
 * a toast with that place's name and coordinates, then closes the popup.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.torderix.mobile.xinnengyuan.R;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class MapButtomPopup extends PopupWindow {
	private View mMenuView;
	private Activity context;
	/**
	 * The list is kept by reference, not copied. The adapter reads it on every getCount and
	 * getView, so changes to it appear the next time the list redraws.
	 */
	private List<PoiInfo> items;
	private ListView lv_positions;
	private String value;

	public MapButtomPopup(Activity context, List<PoiInfo> items) {
		super(context);
		this.items = items;
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.map_buttom_popup, null);
		lv_positions = (ListView)mMenuView.findViewById(R.id.lv_positions);
		lv_positions.setAdapter(new ListAdapter());
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(540);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
	}
	public String getValue() {
		return value;
	}


	private class ListAdapter extends BaseAdapter{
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			PoiInfo item = items.get(position);
			ViewHolder holder;
			// Views are inflated and looked up only when the ListView has no recycled row.
			// Otherwise the holder stored in the row's tag is reused.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = context.getLayoutInflater().inflate(
						R.layout.map_buttom_popup_list_item, null);
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.btn_send = (Button)convertView.findViewById(R.id.btn_send);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_title.setText(item.name);
			// A fresh listener is set on every bind and replaces the one from the row's earlier
			// position. The captured position is therefore always the row currently shown.
			holder.btn_send.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					 // The text is the name followed directly by latitude and then longitude, with
					 // no separators; for example "Station" at 31.2, 121.5 gives
					 // "Station31.2121.5".
					 Toast.makeText( context, items.get(position).name + items.get(position).location.latitude + items.get(position).location.longitude, Toast.LENGTH_LONG).show();
					 dismiss();
				}
			});

			return convertView;
		}
	}
	/**
	 * Holds a row's child views so that recycled rows skip repeated findViewById calls.
	 */
	private class ViewHolder {
		TextView tv_title;
		TextView tv_desc;
		Button btn_send;
	}
}
