/*
 * Stand-in for the Baidu Map SDK's GeoCoder: a reverse geocode answers with the address of the
 * nearest place in the stand-in's places data, delivered on the main looper as the real service's
 * reply would be.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

public class GeoCoder {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = nearestAddress(option.location);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// A destroyed coder has no listener left.
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	private static ReverseGeoCodeResult nearestAddress(LatLng point) {
		PlaceData.Place nearest = null;
		double best = Double.MAX_VALUE;
		for (PlaceData.Place place : PlaceData.load()) {
			double d = DistanceUtil.getDistance(point, new LatLng(place.lat, place.lon));
			if (d < best) {
				best = d;
				nearest = place;
			}
		}
		if (nearest == null) {
			return new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null);
		}
		ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
		detail.province = nearest.province;
		detail.city = nearest.city;
		detail.district = nearest.district;
		detail.street = nearest.street;
		detail.streetNumber = nearest.streetNumber;
		// As Baidu writes it, a city that is its own province (北京市) is named once.
		String address = (nearest.city.equals(nearest.province) ? "" : nearest.province)
				+ nearest.city + nearest.district + nearest.street + nearest.streetNumber;
		return new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, address, detail);
	}

	public void destroy() {
		listener = null;
	}
}
