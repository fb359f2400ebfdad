/* Stand-in for the Baidu Map SDK's OnGetPoiSearchResultListener: receives place search results (three callbacks). */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);

	void onGetPoiIndoorResult(PoiIndoorResult result);
}
