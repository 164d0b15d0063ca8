/*
 * Shows a Baidu map at a point passed in the intent or, when no point is given, follows the
 * device's own location. With a point, initView converts and marks it once; without one,
 * initLocationClient builds a LocationClient whose LocationReceiver redraws a single marker on
 * each new fix. The client and the MapView follow the activity lifecycle: onResume starts them,
 * onPause stops them and forgets the last fix, and onDestroy stops and unregisters everything. A
 * BaiduSDKReceiver registered in initView and removed in onDestroy toasts SDK permission and
 * network errors.
 */
package com.hyphenate.easeui.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.receiver.BaiduSDKReceiver;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.StatusBarUtil;
import com.renvafen.widget.AppTitleBar;

public class EaseShowBaiduMapActivity extends EaseBaseActivity {
    private BaiduMap baiduMap;
    private BaiduSDKReceiver sdkReceiver;

    private LocationClient locationClient;
    private LocationReceiver locationListener = new LocationReceiver();

    /**
     * Fix behind the marker now shown; LocationReceiver compares each new fix against it to skip
     * redraws, and onPause resets it to null.
     */
    private BDLocation lastLocation = null;

    AppTitleBar titleBar;
    MapView mapView;

    /**
     * 初始化定位相关代码
     */
    private void initLocationClient() {
        // 定位初始化
        locationClient = new LocationClient(this);
        // The client is only built and configured here, not started; onResume starts it whenever
        // locationClient is non-null.
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);// 打开gps
        option.setCoorType("gcj02"); // 设置坐标类型
        // Request a new fix every 30000 ms, that is every 30 seconds while the client runs.
        option.setScanSpan(30000);
        // 自愿选址信息
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    /**
     * 监听地图长按事件注册
     */
    private void enableLongClick() {
        mapView.setLongClickable(true);
    }

    /**
     * 显示地图上的标注
     */
    private void showLocationMarker(LatLng latLng) {
        CoordinateConverter converter = new CoordinateConverter();
        // The point is taken as COMMON-type coordinates and converted into the map's own system
        // before the marker is placed; LocationReceiver does the same with device fixes, which
        // initLocationClient asks for in gcj02.
        converter.coord(latLng);
        converter.from(CoordinateConverter.CoordType.COMMON);
        LatLng convertLatLng = converter.convert();
        MarkerOptions option = new MarkerOptions()
                .position(convertLatLng)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.ease_icon_marka))
                .zIndex(4).draggable(true);
        baiduMap.addOverlay(option);
        // Center on the converted point at zoom 17, closer than the 15 set in initView.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(convertLatLng, 17.0f));
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            // 取消定位
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
            locationClient = null;
        }

        mapView.onDestroy();

        // Pairs with the registration at the end of initView; each registered receiver has to be
        // unregistered before the activity goes away.
        unregisterReceiver(sdkReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onPause();
        // Forgetting the fix here makes the first fix after the next onResume redraw the marker
        // even if the device has not moved.
        lastLocation = null;
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        if (locationClient != null) {
            locationClient.start();
        }
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ease_activity_show_baidumap;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ScreenAdapter.scaleActivity(this);
        StatusBarUtil.setTranslucent(this);
        statusBarView = StatusBarUtil.createPlaceholder(true, this);
        setTitleBarColor(R.color.title_bar_color);
        titleBar = (AppTitleBar) findViewById(R.id.title_bar);
        mapView = (MapView) findViewById(R.id.bd_map_view);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EaseShowBaiduMapActivity.this.finish();
            }
        });

        Intent intent = getIntent();
        // Missing extras read as 0, which the check below treats as no point.
        double latitude = intent.getDoubleExtra("latitude", 0);
        double longitude = intent.getDoubleExtra("longitude", 0);
        baiduMap = mapView.getMap();

        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15f));

        enableLongClick();

        // A zero in either coordinate counts as no point: latitude 0 with longitude 116.4, for
        // instance, takes this branch and shows the device location instead of a marker.
        if (latitude == 0.0 || longitude == 0.0) {
            MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
            // Turns on the map's my-location layer in NORMAL mode before the client is built.
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, null));
            initLocationClient();
        } else {
            showLocationMarker(new LatLng(latitude, longitude));
        }

        // 注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        sdkReceiver = new BaiduSDKReceiver();
        // Android 13+ needs the receiver marked; the map SDK sends these from inside the app.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(sdkReceiver, iFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(sdkReceiver, iFilter);
        }
    }

    private class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                LogUtil2.log("地图定位地址>>>>>>" + location.getAddrStr());
                // Coordinates are compared exactly, so a fix that moves even slightly counts as
                // new and redraws, while an unchanged position from the 30-second polling is
                // skipped.
                if (lastLocation != null
                        && lastLocation.getLatitude() == location.getLatitude()
                        && lastLocation.getLongitude() == location
                        .getLongitude()) {
                    LogUtil2.log("map   same location, skip refresh");
                } else {
                    lastLocation = location;
                    // Clearing all overlays first keeps a single marker on the map, the one for
                    // the newest fix.
                    baiduMap.clear();
                    LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                    CoordinateConverter converter = new CoordinateConverter();
                    converter.coord(latLng);
                    converter.from(CoordinateConverter.CoordType.COMMON);
                    LatLng convertLatLng = converter.convert();
                    MarkerOptions option = new MarkerOptions()
                            .position(convertLatLng)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.ease_icon_marka))
                            .zIndex(4)
                            .draggable(true);

                    baiduMap.addOverlay(option);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(convertLatLng, 17.0f));
                }
            }

        }

    }

}
