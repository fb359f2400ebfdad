/* Stand-in for the Baidu Map SDK's Marker: a marker on the map, keeping the position, title and
 * z-index its MarkerOptions gave it. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

	private final LatLng position;
	private final String title;
	private final int zIndex;

	Marker(LatLng position, String title, int zIndex) {
		this.position = position;
		this.title = title;
		this.zIndex = zIndex;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public int getZIndex() {
		return zIndex;
	}
}
