/*
 * Adds map support to function screens by forwarding resume, pause and destroy to mv_bmap. A
 * subclass must assign mv_bmap before onResume runs.
 */
package cn.torderix.mobile.xinnengyuan.ui;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

public abstract class BaseMapActivity extends BaseFunctionActivity {

	protected MapView mv_bmap;
	protected BaiduMap mBaiduMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 进行新页面的跳转
	 */
	public abstract void goToNextPage();

	/**
	 * 两个头listview的点击事件该方法作为参数
	 * @param mode 
	 */
	public abstract void onItemClick(int mode);

	/**
	 * 设置页面的各项前置参数
	 */
	public abstract void research();

	@Override
	protected void onResume() {
		super.onResume();
		mv_bmap.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mv_bmap.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after the statistics destroy in super.onDestroy.
		mv_bmap.onDestroy();
	}
}
