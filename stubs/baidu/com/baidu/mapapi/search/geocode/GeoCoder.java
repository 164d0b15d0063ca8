// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.geocode.GeoCoder: reverse geocoding over the
// places of Places (those within 1000 m, nearest first); the answer comes later on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) return false;
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        // Baidu's own GeoCoder asks its online service, while this stub only reads the local
        // places file.
        List<Places.Place> near = Places.near(option.location, 1000);
        for (Places.Place place : near) result.getPoiList().add(place.toPoiInfo());
        if (near.isEmpty()) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        else result.address = near.get(0).city + near.get(0).district + near.get(0).address;
        main.post(() -> {
            if (!destroyed && listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
