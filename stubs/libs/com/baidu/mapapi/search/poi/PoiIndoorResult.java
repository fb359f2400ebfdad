/* Stand-in for the Baidu Map SDK's PoiIndoorResult: the type of an indoor search result, which the app never requests. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
