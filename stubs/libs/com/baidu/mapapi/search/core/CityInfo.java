/* Stand-in for the Baidu Map SDK's CityInfo: a city where a search keyword has results. */
package com.baidu.mapapi.search.core;

public class CityInfo {

	public String city;
}
