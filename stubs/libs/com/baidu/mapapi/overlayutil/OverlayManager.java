/*
 * Stand-in for the OverlayManager that the Baidu Map SDK's maker ships as sample source (it is not in
 * the SDK): a group of overlays that a subclass describes, added to and removed from one BaiduMap
 * together. Subclasses answer marker and polyline clicks.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener,
		BaiduMap.OnPolylineClickListener {

	private final BaiduMap baiduMap;
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	/** The overlays to show; read on every addToMap. */
	public abstract List<OverlayOptions> getOverlayOptions();

	/** Takes off what was added before, then adds every option now given. */
	public final void addToMap() {
		removeFromMap();
		for (OverlayOptions options : getOverlayOptions()) {
			overlays.add(baiduMap.addOverlay(options));
		}
	}

	public final void removeFromMap() {
		for (Overlay overlay : overlays) {
			overlay.remove();
		}
		overlays.clear();
	}

	/** Centres the map on the box holding this group's markers. */
	public void zoomToSpan() {
		LatLngBounds.Builder builder = null;
		for (Overlay overlay : overlays) {
			if (overlay instanceof Marker) {
				if (builder == null) {
					builder = new LatLngBounds.Builder();
				}
				builder.include(((Marker) overlay).getPosition());
			}
		}
		if (builder != null) {
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
		}
	}
}
