/* Stand-in for the Baidu Map SDK's Marker: a marker on the map, keeping what its MarkerOptions gave it. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

	private final LatLng position;
	private final BitmapDescriptor icon;
	private final String title;
	private final int zIndex;
	private final float anchorX;
	private final float anchorY;

	Marker(LatLng position, BitmapDescriptor icon, String title, int zIndex, float anchorX,
			float anchorY) {
		this.position = position;
		this.icon = icon;
		this.title = title;
		this.zIndex = zIndex;
		this.anchorX = anchorX;
		this.anchorY = anchorY;
	}

	public LatLng getPosition() {
		return position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public int getZIndex() {
		return zIndex;
	}

	public float getAnchorX() {
		return anchorX;
	}

	public float getAnchorY() {
		return anchorY;
	}
}
