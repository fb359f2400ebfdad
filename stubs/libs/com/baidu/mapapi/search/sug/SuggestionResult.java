/* Stand-in for the Baidu Map SDK's SuggestionResult: the type of a suggestion reply, which the app never requests. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {

	private List<Object> allSuggestions;

	public List<Object> getAllSuggestions() {
		return allSuggestions;
	}
}
