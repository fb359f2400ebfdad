package cn.torderix.mobile.xinnengyuan.ui.home;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.overlayutil.OverlayManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Map overlay for markers that the screen builds itself. Each addToMap clears the markers it added
 * before and adds the whole list again.
 */
public class MyOverlayManager extends OverlayManager {

	private List<OverlayOptions> options = new ArrayList<OverlayOptions>();

	public MyOverlayManager(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(List<OverlayOptions> options) {
		this.options = options;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		return options;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	@Override
	public boolean onPolylineClick(Polyline polyline) {
		return false;
	}
}
