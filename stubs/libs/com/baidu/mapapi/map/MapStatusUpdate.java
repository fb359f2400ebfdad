/* Stand-in for the Baidu Map SDK's MapStatusUpdate: a change of map status, made by MapStatusUpdateFactory and applied by BaiduMap. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {

	private final LatLng center;
	private final MapStatus status;
	private final LatLngBounds bounds;

	MapStatusUpdate(LatLng center, MapStatus status, LatLngBounds bounds) {
		this.center = center;
		this.status = status;
		this.bounds = bounds;
	}

	/** A new status replaces the current one; a point or bounds moves the centre and keeps the zoom. */
	MapStatus applyTo(MapStatus current) {
		if (status != null) {
			return status;
		}
		LatLng target = center != null ? center : bounds.getCenter();
		return new MapStatus(target, current.zoom);
	}
}
