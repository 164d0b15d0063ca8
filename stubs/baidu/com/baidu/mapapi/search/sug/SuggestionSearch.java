// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.sug.SuggestionSearch: the places of Places in
// the city whose name holds the keyword, nearest to the given point first; answered later on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SuggestionSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * Searches only the bundled Places list, unlike the SDK, which asks Baidu's online suggestion
     * service; a place matches when either city name contains the other and its name holds the
     * keyword.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null || option.keyword == null || option.city == null) return false;
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            if (option.city.contains(place.city) || place.city.contains(option.city)) {
                if (place.name.contains(option.keyword)) found.add(place);
            }
        }
        if (option.location != null) found.sort(Comparator.comparingDouble(p -> DistanceUtil.getDistance(option.location, p.location)));
        SuggestionResult result = new SuggestionResult();
        for (Places.Place place : found) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place.name;
            info.city = place.city;
            info.district = place.district;
            info.pt = place.location;
            result.getAllSuggestions().add(info);
        }
        if (found.isEmpty()) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        main.post(() -> {
            if (!destroyed && listener != null) listener.onGetSuggestionResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
