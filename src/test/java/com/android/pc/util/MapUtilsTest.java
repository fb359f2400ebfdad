package com.android.pc.util;

import static org.junit.Assert.assertEquals;

import com.baidu.mapapi.model.LatLng;

import org.junit.Test;

/** Distances shown beside places, and the Baidu to GCJ-02 conversion sent with a rescue. */
public class MapUtilsTest {

	@Test
	public void distanceTextInMetresThenKilometres() {
		LatLng a = new LatLng(39.915, 116.404);
		// 0.005 degrees of latitude is about 556 m; 0.1 is about 11.1 km
		assertEquals("  距离：556m", Handler_BaiDuMap.getDistance(a, new LatLng(39.920, 116.404)));
		assertEquals("  距离：11.1km", Handler_BaiDuMap.getDistance(a, new LatLng(40.015, 116.404)));
	}

	@Test
	public void baiduAndGcjConvertBackAndForth() {
		String[] gcj = GpsExchangeUtils.bd2gcj(116.404, 39.915).split(",");
		double lng = Double.parseDouble(gcj[0]), lat = Double.parseDouble(gcj[1]);
		// the offset is a few hundred metres
		assertEquals(116.404 - 0.0064, lng, 0.001);
		assertEquals(39.915 - 0.006, lat, 0.001);
		String[] bd = GpsExchangeUtils.gcj2bd(lng, lat).split(",");
		assertEquals(116.404, Double.parseDouble(bd[0]), 0.00002);
		assertEquals(39.915, Double.parseDouble(bd[1]), 0.00002);
	}
}
