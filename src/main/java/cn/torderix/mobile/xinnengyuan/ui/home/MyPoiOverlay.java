/*
 * Draws the results of a Baidu POI search as numbered markers and, when one is tapped, asks
 * whether to send that place to the car. getOverlayOptions builds one marker per POI and stores
 * the POI's list index as the marker's z-index. onMarkerClick reads that index back, and onClick
 * shows a dialog that calls getSendCar on confirm. setResult must be called before markers are
 * built or tapped. The one-argument constructor leaves context and config null, so only the
 * four-argument one supports the dialog and the icons.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.utils.BitmapUtils;
import cn.torderix.mobile.xinnengyuan.zhttp.ServiceFactory;

import com.android.pc.ioc.internet.InternetConfig;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class MyPoiOverlay extends OverlayManager {

	/**
	 * This result supplies both the marker positions and the dialog text, so marker indices match
	 * it only while the same result stays set.
	 */
	private PoiResult result;
	private BaiduMap bdmap;
	private int resourceId;
	private Context context;
	private InternetConfig config;

	public void setResult(PoiResult result) {
		this.result = result;
	}

	public MyPoiOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public MyPoiOverlay(BaiduMap baiduMap, int resourceId, Context context,
			InternetConfig config) {
		super(baiduMap);
		this.bdmap = baiduMap;
		this.resourceId = resourceId;
		this.context = context;
		this.config = config;
	}

	@Override
	public boolean onMarkerClick(final Marker marker) {
		// the marker's z-index holds its index in the POI list
		onClick(marker.getZIndex());
		return true;
	}

	/**
	 * The index must lie within result.getAllPoi(). The name lookup for the message runs at once,
	 * so a bad index fails before the dialog appears.
	 */
	public boolean onClick(final int index) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("是否发送位置到车？");
		builder.setPositiveButton("发送至车",
				new DialogInterface.OnClickListener() {
					// 设置确定按钮
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// The POI is looked up again when the user confirms, so a setResult made
						// while the dialog is open changes which place is sent.
						PoiInfo poi = result.getAllPoi().get(index);
						// Longitude is passed before latitude, and both are turned into strings by
						// concatenation.
						ServiceFactory.getRequestEntry().getSendCar(
								MyApplication.getInstance()
										.getDataPreferences().getUserName(),
								config,
								"BAIDU",
								poi.location.longitude + "",
								poi.location.latitude + "", poi.name, context);
					}

				});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});
		builder.setMessage("选择位置：" + result.getAllPoi().get(index).name);
		builder.show();
		return true;
	}

	@Override
	public boolean onPolylineClick(Polyline polyline) {
		// Returning false leaves polyline clicks unhandled by this overlay.
		return false;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> ops = new ArrayList<OverlayOptions>();
		List<PoiInfo> pois = result.getAllPoi();
		for (int i = 0; i < pois.size(); i++) {
			// Marker i is labelled i + 1, so the first POI shows "1" and has z-index 0. A POI
			// whose icon fails to build is skipped, and later markers still keep their own
			// indices.
			try {
				BitmapDescriptor bitmap = BitmapDescriptorFactory
						.fromBitmap(BitmapUtils.buildMapIcon(context, i + 1
								+ "", R.drawable.ico_location));
				OverlayOptions op = new MarkerOptions()
						.position(pois.get(i).location).icon(bitmap).zIndex(i);
				ops.add(op);
			} catch (Exception e) {
			}
		}
		return ops;
	}
}
