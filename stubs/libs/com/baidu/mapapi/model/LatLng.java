/* Stand-in for the Baidu Map SDK's LatLng: a latitude/longitude pair (bd09ll) with public fields. */
package com.baidu.mapapi.model;

public class LatLng {

	public double latitude;
	public double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
