// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient: the device's position is the
// setting ydj.location ("latitude,longitude" in gcj02, default 22.5290,113.9285); from start() to stop()
// it is reported to the listeners on the main thread, again every scanSpan ms. The address is that of
// the nearest place of the map stand-in's places file.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = this::report;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        main.post(report);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    private void report() {
        if (!started) return;
        BDLocation location = locate();
        for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
        if (option.scanSpan >= 1000) main.postDelayed(report, option.scanSpan);
    }

    private BDLocation locate() {
        // The position is read again from the setting on every report, so changing the setting
        // between reports moves the device; the Baidu SDK instead measures the position by
        // satellite, Wi-Fi or cell network.
        String[] parts = System.getProperty("ydj.location", System.getenv().getOrDefault("YDJ_LOCATION", "22.5290,113.9285")).split(",");
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        if (option.needAddress) {
            LatLng onMap = new CoordinateConverter().coord(new LatLng(location.getLatitude(), location.getLongitude()))
                    .from(CoordinateConverter.CoordType.COMMON).convert();
            List<Places.Place> near = Places.near(onMap, 5000);
            if (!near.isEmpty()) {
                Places.Place nearest = near.get(0);
                location.setAddrStr(nearest.city + nearest.district + nearest.address);
                location.setCity(nearest.city);
            }
        }
        return location;
    }
}
