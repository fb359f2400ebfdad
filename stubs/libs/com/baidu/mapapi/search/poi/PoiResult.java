/* Stand-in for the Baidu Map SDK's PoiResult: one page of places found, or the cities to try instead. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

	private final int currentPageNum;
	private final int totalPageNum;
	private final int totalPoiNum;
	private final List<PoiInfo> allPoi;
	private final List<CityInfo> suggestCityList;

	PoiResult(ERRORNO error, int currentPageNum, int totalPageNum, int totalPoiNum,
			List<PoiInfo> allPoi, List<CityInfo> suggestCityList) {
		this.error = error;
		this.currentPageNum = currentPageNum;
		this.totalPageNum = totalPageNum;
		this.totalPoiNum = totalPoiNum;
		this.allPoi = allPoi;
		this.suggestCityList = suggestCityList;
	}

	public int getCurrentPageNum() {
		return currentPageNum;
	}

	public int getTotalPageNum() {
		return totalPageNum;
	}

	public int getTotalPoiNum() {
		return totalPoiNum;
	}

	/** The places on this page; null unless NO_ERROR. */
	public List<PoiInfo> getAllPoi() {
		return allPoi;
	}

	/** The other cities with results; null unless AMBIGUOUS_KEYWORD. */
	public List<CityInfo> getSuggestCityList() {
		return suggestCityList;
	}
}
