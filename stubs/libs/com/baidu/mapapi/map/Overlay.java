/* Stand-in for the Baidu Map SDK's Overlay: something added to a BaiduMap, which remove() takes off it. */
package com.baidu.mapapi.map;

public abstract class Overlay {

	BaiduMap map;

	public void remove() {
		if (map != null) {
			map.removeOverlay(this);
		}
	}
}
