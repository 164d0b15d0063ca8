// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiSearch: nearby search over the places
// of Places whose name, address or category holds the keyword; the answer comes later on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option == null || option.location == null || option.keyword == null) return false;
        List<Places.Place> matching = new ArrayList<>();
        // Hits come nearest first whatever sortType says; the Baidu SDK's comprehensive order
        // ranks by relevance, not distance.
        for (Places.Place place : Places.near(option.location, option.radius)) {
            if (place.matches(option.keyword)) matching.add(place);
        }
        PoiResult result = new PoiResult();
        int from = option.pageNum * option.pageCapacity;
        for (int i = from; i < matching.size() && i < from + option.pageCapacity; i++) {
            result.getAllPoi().add(matching.get(i).toPoiInfo());
        }
        if (result.getAllPoi().isEmpty()) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        main.post(() -> {
            if (!destroyed && listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
