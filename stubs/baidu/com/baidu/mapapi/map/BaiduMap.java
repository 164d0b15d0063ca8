// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap: keeps the map's status and markers;
// each status change is reported to the listener afterwards on the main thread, as the map would when
// its movement ends.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private MapStatus status;
    private OnMapStatusChangeListener listener;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;

    BaiduMap(MapStatus initial) {
        status = initial != null && initial.target != null ? new MapStatus(initial.target, initial.zoom < 0 ? 12f : initial.zoom)
                : new MapStatus(new LatLng(39.915, 116.404), 12f);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        change(update);
    }

    /**
     * Jumps at once, as setMapStatus does, unlike the Baidu SDK, which animates the move over
     * time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        change(update);
    }

    private void change(MapStatusUpdate update) {
        status = update.applyTo(status);
        MapStatus reached = status;
        main.post(() -> {
            if (listener == null) return;
            listener.onMapStatusChangeStart(reached);
            listener.onMapStatusChange(reached);
            listener.onMapStatusChangeFinish(reached);
        });
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    /**
     * Returns nothing, unlike the Baidu SDK, whose addOverlay returns the Overlay it added.
     */
    public void addOverlay(MarkerOptions options) {
        if (options.position == null) throw new IllegalArgumentException("marker position must not be null");
        markers.add(options);
    }

    public void clear() {
        markers.clear();
    }
}
