/* Stand-in for the Baidu Map SDK's Polyline: only the type that OnPolylineClickListener receives; the app draws no lines. */
package com.baidu.mapapi.map;

public class Polyline extends Overlay {

	Polyline() {
	}
}
