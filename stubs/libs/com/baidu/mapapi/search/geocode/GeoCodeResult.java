/* Stand-in for the Baidu Map SDK's GeoCodeResult: the type of a forward geocode result, which the app never requests. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
