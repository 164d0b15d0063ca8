// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiIndoorResult (no indoor search is made here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
