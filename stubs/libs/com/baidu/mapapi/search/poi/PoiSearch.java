/*
 * Stand-in for the Baidu Map SDK's PoiSearch: keyword searches in a city or near a point, answered
 * from the stand-in's places data (a place matches when its name or address holds the keyword),
 * ten to a page, delivered on the main looper as the real service's reply would be.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PoiSearch {

	private static final int PAGE_CAPACITY = 10;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** releases the search: replies still on their way reach no listener */
	public void destroy() {
		listener = null;
	}

	/**
	 * Places in the city (every city when it is empty). With none there but some elsewhere, the
	 * answer is AMBIGUOUS_KEYWORD with those cities.
	 */
	public boolean searchInCity(PoiCitySearchOption option) {
		List<PlaceData.Place> found = new ArrayList<PlaceData.Place>();
		Set<String> otherCities = new LinkedHashSet<String>();
		for (PlaceData.Place place : PlaceData.load()) {
			if (!matches(place, option.keyword)) {
				continue;
			}
			if (place.city.contains(option.city)) {
				found.add(place);
			} else {
				otherCities.add(place.city);
			}
		}
		PoiResult result;
		if (found.isEmpty() && !otherCities.isEmpty()) {
			List<CityInfo> cities = new ArrayList<CityInfo>();
			for (String name : otherCities) {
				CityInfo city = new CityInfo();
				city.city = name;
				cities.add(city);
			}
			result = new PoiResult(SearchResult.ERRORNO.AMBIGUOUS_KEYWORD, 0, 0, 0, null, cities);
		} else {
			result = page(found, option.pageNum);
		}
		deliver(result);
		return true;
	}

	/** Places within the radius of the point, nearest first. */
	public boolean searchNearby(PoiNearbySearchOption option) {
		final LatLng center = option.location;
		List<PlaceData.Place> found = new ArrayList<PlaceData.Place>();
		for (PlaceData.Place place : PlaceData.load()) {
			if (matches(place, option.keyword) && distance(center, place) <= option.radius) {
				found.add(place);
			}
		}
		Collections.sort(found, new Comparator<PlaceData.Place>() {
			@Override
			public int compare(PlaceData.Place a, PlaceData.Place b) {
				return Double.compare(distance(center, a), distance(center, b));
			}
		});
		deliver(page(found, option.pageNum));
		return true;
	}

	private static boolean matches(PlaceData.Place place, String keyword) {
		return place.name.contains(keyword) || place.address.contains(keyword);
	}

	private static double distance(LatLng center, PlaceData.Place place) {
		return DistanceUtil.getDistance(center, new LatLng(place.lat, place.lon));
	}

	private static PoiResult page(List<PlaceData.Place> found, int pageNum) {
		if (found.isEmpty()) {
			return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, 0, 0, 0, null, null);
		}
		List<PoiInfo> pois = new ArrayList<PoiInfo>();
		int from = pageNum * PAGE_CAPACITY;
		for (int i = from; i < found.size() && i < from + PAGE_CAPACITY; i++) {
			PlaceData.Place place = found.get(i);
			PoiInfo poi = new PoiInfo();
			poi.name = place.name;
			poi.address = place.address;
			poi.location = new LatLng(place.lat, place.lon);
			pois.add(poi);
		}
		int totalPages = (found.size() + PAGE_CAPACITY - 1) / PAGE_CAPACITY;
		return new PoiResult(SearchResult.ERRORNO.NO_ERROR, pageNum, totalPages, found.size(),
				pois, null);
	}

	private void deliver(final PoiResult result) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
	}
}
