/*
 * Map screen that lets the user pick a location and hand it back to the caller. initViews
 * configures the map and either marks coordinates passed in the intent or creates a
 * LocationClient, which onResume starts. Each new fix in MapLocationListener stores the location,
 * marks and centres the map, sets center and triggers a reverse geocode. Tab clicks, map pans and
 * suggestion picks then run nearby POI searches or reverse geocodes, and their results go to the
 * registered PoiResultCallback. A search popup sends typed text to SuggestionSearch, and the title
 * bar's right action puts the stored location into the result intent.
 */
package com.hyphenate.chatui.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.hyphenate.chatui.adapter.SuggestionAdapter;
import com.hyphenate.easeui.receiver.BaiduSDKReceiver;
import com.hyphenate.easeui.widget.EaseChatMapTabView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.fragmentation.BaseActivity;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.StatusBarUtil;
import com.renvafen.widget.AppTitleBar;

import java.util.List;

/**百度地图控件*/
public class ChatBaiduMapActivity extends BaseActivity implements AdapterView.OnItemClickListener, BaiduMap.OnMapStatusChangeListener,
        OnGetPoiSearchResultListener, OnGetSuggestionResultListener {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.bd_map_view)
    MapView mMapView = null;
    @Bind(R.id.tab_map_all)
    EaseChatMapTabView tabMapAll;
    @Bind(R.id.tab_map_office)
    EaseChatMapTabView tabMapOffice;
    @Bind(R.id.tab_map_community)
    EaseChatMapTabView tabMapCommunity;
    @Bind(R.id.tab_map_business)
    EaseChatMapTabView tabMapBusiness;
    /**
     * Last located point in converted map coordinates. It is set only when a new fix arrives and
     * panning leaves it unchanged, so tab searches stay around the fix rather than the visible map
     * centre.
     */
    private LatLng center;
    private BaiduMap baiduMap;

    private LocationClient locationClient;
    private MapLocationListener locationListener = new MapLocationListener();
    /**
     * Latest fix. It is null until the first one arrives and is reset to null in onPause; while it
     * is null, sendLocation and onSearchTextChanged do nothing.
     */
    private BDLocation location = null;
    private PoiSearch poiSearch = null;
    /**
     * Radius of nearby POI searches, in metres as the SDK's radius option takes it.
     */
    private int searchRadius = 5000;

    /**
     * Created lazily on the first new fix, so it stays null when the screen was opened with
     * coordinates from the intent.
     */
    private GeoCoder geoCoder;
    /**
     * Label text of the selected tab, used as the nearby-search keyword. Comparing it with the
     * total-tab string decides whether reverse-geocode POIs reach the callback.
     */
    private String searchKeyword;
    private PopupWindow searchPopup;
    /**
     * Window attributes captured when the popup opens, kept so that resetWindowAlpha and onPause
     * can restore full opacity.
     */
    private WindowManager.LayoutParams windowParams;
    private ListView searchListView;
    /**
     * Receives POI lists and is set through setPoiCallback; results are dropped while it is null.
     */
    private PoiResultCallback poiCallback;
    private SuggestionAdapter suggestionAdapter;
    private ImageView clearButton;
    private SuggestionSearch suggestionSearch = null;
    private BaiduSDKReceiver sdkReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.ease_activity_baidumap;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ScreenAdapter.scaleActivity(this);
        StatusBarUtil.init(this);
        isTranslucent = StatusBarUtil.setTranslucent(true, this);
        setStatusBarColor(R.color.title_bar_color);
        // The left action closes without a result; the right action returns the stored location,
        // if there is one.
        titleBar.setLeftLayoutClickListener(v -> finish());
        titleBar.setRightTitleClickListener(v -> sendLocation());
        searchKeyword = getString(R.string.chat_map_tab_total);
        Intent intent = getIntent();
        // Missing extras default to 0, and a 0 in either coordinate selects the device-location
        // branch below. A point lying exactly on the equator or the prime meridian is therefore
        // handled as if no point were given.
        double longitude = intent.getDoubleExtra("longitude", 0);
        double latitude = intent.getDoubleExtra("latitude", 0);
        if (intent.getBooleanExtra("isGroupAddress", false))
            titleBar.setTitle(getString(R.string.group_action_address));
        loadRootFragment(R.id.fl_content, new ChatMapTabFragment());
        baiduMap = mMapView.getMap();
        // The map starts at zoom 18 before any target is set; later centring uses zoom 17.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).build());
        baiduMap.setMapStatus(mapStatusUpdate);
        // Registering here means every pan, zoom or animation, including the ones this class
        // starts, ends in onMapStatusChangeFinish and triggers a new search.
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        setupMapLongClick();
        UiSettings uiSettings = baiduMap.getUiSettings();
        // Example: latitude 31.2 and longitude 121.5 from the intent centre and mark that point,
        // and no LocationClient is created. No fix ever arrives, so location stays null and the
        // send action returns early.
        if (latitude != 0 && longitude != 0) {
            LatLng center = new LatLng(latitude, longitude);
            MapStatus status = new MapStatus.Builder().target(center).build();
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status));
            showMarker(center);
        } else {
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
            // The client is only configured here; onResume starts it whenever it is non-null.
            setupLocationClient();
        }

        //注册广播监听器
        IntentFilter iFilter = new IntentFilter();
        // These actions go to BaiduSDKReceiver, which onDestroy unregisters.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        sdkReceiver = new BaiduSDKReceiver();
        registerReceiver(sdkReceiver, iFilter);

        // Both search objects report back to this activity's callbacks and are destroyed in
        // onDestroy.
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
        uiSettings.setCompassEnabled(true);
        tabMapAll.setSelected(true);
    }

    /**
     * Overwrites the fields of the current fix in place rather than creating a new one, so a fix
     * must already have been received. The address goes into both the address and the description,
     * and sendLocation returns the description.
     */
    public void setLocation(double latitude, double longititude, String locationAddress) {
        location.setLatitude(latitude);
        location.setLongitude(longititude);
        location.setAddrStr(locationAddress);
        location.setLocationDescribe(locationAddress);
    }

    private void setupMapLongClick() {
        mMapView.setLongClickable(true);
    }

    /**
     * Converts the point from the COMMON coordinate type, adds a draggable marker there and
     * animates to zoom 17. The animation's end reaches onMapStatusChangeFinish.
     */
    private void showMarker(LatLng latLng) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.coord(latLng);
        converter.from(CoordinateConverter.CoordType.COMMON);
        LatLng desLatLng = converter.convert();
        MarkerOptions markerOptions = new MarkerOptions().position(desLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka)).zIndex(4)
                .draggable(true);
        baiduMap.addOverlay(markerOptions);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(desLatLng, 17);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * Requests a GPS-enabled, high-accuracy fix with address every 30000 ms in gcj02 coordinates;
     * the fixes go to locationListener.
     */
    private void setupLocationClient() {
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setScanSpan(30000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    /**
     * Returns the result in the launching intent itself, so any extras the caller set stay
     * alongside latitude, longitude and address.
     */
    private void sendLocation() {
        if (location == null)
            return;
        LogUtil2.info("要发送的地址: " + location.getLocationDescribe());
        Intent intent = getIntent();
        intent.putExtra("latitude", location.getLatitude());
        intent.putExtra("longitude", location.getLongitude());
        intent.putExtra("address", location.getLocationDescribe());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The "total" type asks for a reverse geocode of center, whose POIs reach the callback through
     * onGetReverseGeoCodeResult. Any other type runs a nearby search for searchKeyword within
     * searchRadius, sorted nearest first, page 0. Nothing happens before the first fix sets
     * center.
     */
    private void searchPoi(String type) {
        if (center == null) return;
        if ("total".equals(type))
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center));
        if (!"total".equals(type)) {
            PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                    .keyword(searchKeyword).sortType(PoiSortType.distance_from_near_to_far)
                    .location(center).radius(searchRadius).pageNum(0);
            poiSearch.searchNearby(poiNearbySearchOption);
        }
    }

    @OnClick({R.id.tab_map_all, R.id.tab_map_office, R.id.tab_map_community, R.id.tab_map_business, R.id.rl_search_bar})
    public void onClick(View v) {
        // Each tab case selects only its own tab and stores its label as searchKeyword before
        // searching, because both the nearby search and the reverse-geocode filter read that
        // field.
        switch (v.getId()) {
            case R.id.tab_map_all:
                tabMapAll.setSelected(true);
                tabMapOffice.setSelected(false);
                tabMapCommunity.setSelected(false);
                tabMapBusiness.setSelected(false);
                searchKeyword = this.getString(R.string.chat_map_tab_total);
                searchPoi("total");
                break;
            case R.id.tab_map_office:
                tabMapAll.setSelected(false);
                tabMapOffice.setSelected(true);
                tabMapCommunity.setSelected(false);
                tabMapBusiness.setSelected(false);
                searchKeyword = this.getString(R.string.chat_map_tab_office);
                searchPoi("office");
                break;
            case R.id.tab_map_community:
                tabMapAll.setSelected(false);
                tabMapOffice.setSelected(false);
                tabMapCommunity.setSelected(true);
                tabMapBusiness.setSelected(false);
                searchKeyword = this.getString(R.string.chat_map_tab_community);
                searchPoi("community");
                break;
            case R.id.tab_map_business:
                tabMapAll.setSelected(false);
                tabMapOffice.setSelected(false);
                tabMapCommunity.setSelected(false);
                tabMapBusiness.setSelected(true);
                searchKeyword = this.getString(R.string.chat_map_tab_business);
                searchPoi("business");
                break;
            // The search bar has no bound field; it only opens the popup.
            case R.id.rl_search_bar:
                showSearchPopup(v);
                break;
        }
    }

    /**
     * Builds a full-screen, focusable popup and dims the activity window to half opacity; the
     * dismiss listener restores it. Each call inflates a fresh view and replaces searchPopup and
     * the list that receives suggestion results.
     */
    void showSearchPopup(View v) {
        View view = ActivityHelper.inflate(activity, R.layout.layout_map_search_pop_view);
        ScreenAdapter.scaleView(view);
        searchPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        searchPopup.setBackgroundDrawable(new BitmapDrawable());
        windowParams = this.getWindow().getAttributes();
        windowParams.alpha = 0.5f;
        this.getWindow().setAttributes(windowParams);
        EditText keywordView = (EditText) view.findViewById(R.id.et_search);
        clearButton = (ImageView) view.findViewById(R.id.iv_input_delete);
        searchListView = (ListView) view.findViewById(R.id.lv_map_search_list);
        // Every text change goes to onSearchTextChanged, including the initial value that
        // RxTextView emits on subscribe.
        RxTextView.textChanges(keywordView).subscribe(this::onSearchTextChanged);
        searchListView.setOnItemClickListener(this);
        view.findViewById(R.id.tv_search_cancel).setOnClickListener(this::dismissSearchPopup);
        clearButton.setOnClickListener(clicked -> keywordView.getText().clear());
        view.setOnTouchListener((touched, event) -> false);
        searchPopup.setOnDismissListener(this::resetWindowAlpha);
        searchPopup.showAtLocation(v, Gravity.TOP, 0, 0);
    }

    void resetWindowAlpha() {
        windowParams.alpha = 1f;
        getWindow().setAttributes(windowParams);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view mirrors the activity lifecycle: onPause, onResume and onDestroy are each
        // forwarded to it.
        mMapView.onPause();
        if (searchPopup != null) {
            searchPopup.dismiss();
            windowParams.alpha = 1f;
        }
        if (locationClient != null)
            locationClient.stop();
        // Clearing the fix makes the first fix after resume count as new, so the map is cleared,
        // re-marked and re-centred even if the device has not moved.
        location = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        if (locationClient != null)
            locationClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // poiSearch and suggestionSearch are created unconditionally in initViews, so they are
        // destroyed without null checks. locationClient and geoCoder exist only on the
        // device-location branch.
        poiSearch.destroy();
        suggestionSearch.destroy();
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
            locationClient = null;
        }
        // Location display is switched off before the view's own onDestroy and before mMapView is
        // nulled.
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        if (sdkReceiver != null) {
            unregisterReceiver(sdkReceiver);
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        mMapView = null;
    }

    void dismissSearchPopup(View v) {
        searchPopup.dismiss();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * Runs after any pan, zoom or animation. It reverse geocodes the new target when a geocoder
     * exists and always runs a nearby search there with the current keyword. Example: after a fix
     * at point P, the animation to P ends here, so P gets a second reverse geocode besides the one
     * onReceiveLocation started.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        LatLng latLng = mapStatus.target;
        // the geocoder only exists once a location fix has been received
        if (geoCoder != null) {
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                .keyword(searchKeyword).sortType(PoiSortType.distance_from_near_to_far)
                .location(latLng).radius(searchRadius).pageNum(0);
        poiSearch.searchNearby(poiNearbySearchOption);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result or RESULT_NOT_FOUND is only logged. Other error codes fall through both
        // checks without effect, and an empty list never reaches the callback.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            LogUtil2.error("未找到结果....");
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> info = poiResult.getAllPoi();
            if (info != null && info.size() > 0) {
                if (poiCallback != null) {
                    poiCallback.onPoiResult(info);
                }
                for (PoiInfo pi : info) {
                    LogUtil2.info("搜索结果: " + pi.name + "/ " + pi.address);
                }
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
            LogUtil2.error("未找到结果....");
        } else {
            LogUtil2.info("搜索详情结果: " + poiDetailResult.getName() + "/ " + poiDetailResult.getAddress());
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * Only one callback is held: setting another replaces it, and null stops delivery.
     */
    public void setPoiCallback(PoiResultCallback poiCallback) {
        this.poiCallback = poiCallback;
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            return;
        }
        List<SuggestionResult.SuggestionInfo> info = suggestionResult.getAllSuggestions();
        if (info != null && info.size() > 0) {
            for (SuggestionResult.SuggestionInfo pi : info) {
                LogUtil2.info("搜索建议结果: " + pi.key + "/ " + pi.district);
            }
            // Each non-empty result gets a new adapter, which replaces the list contents; empty
            // results leave the previous suggestions on screen. onItemClick reads positions from
            // this adapter.
            suggestionAdapter = new SuggestionAdapter(activity, info, R.layout.layout_auto_search_list_item);
            searchListView.setAdapter(suggestionAdapter);
            suggestionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs a fix with a known city, because the suggestion request is limited to that city and
     * biased towards center. Empty text only hides the clear button and leaves the list as it is.
     * The throws clause matches RxJava's Consumer.accept.
     */
    void onSearchTextChanged(CharSequence text) throws Exception {
        if (location == null)
            return;
        String cityString = location.getCity();
        if (text == null || TextUtils.isEmpty(cityString))
            return;
        if (text.length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
            suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                    .city(cityString)
                    .keyword(text.toString())
                    .location(center));
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions index the suggestion list from the last onGetSuggestionResult.
        SuggestionResult.SuggestionInfo suggestionInfo = suggestionAdapter.getItem(position);
        if (suggestionInfo == null) {
            return;
        }
        searchPopup.dismiss();
        // Uses the suggestion point as returned, without the conversion applied to fixes, and
        // changes neither center nor location. The animation then ends in onMapStatusChangeFinish,
        // which repeats the geocode and the search.
        MarkerOptions markerOptions = new MarkerOptions().position(suggestionInfo.pt)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka)).zIndex(4)
                .draggable(true);
        baiduMap.addOverlay(markerOptions);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(suggestionInfo.pt, 17);
        baiduMap.animateMapStatus(mapStatusUpdate);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(suggestionInfo.pt));
        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .keyword(searchKeyword).sortType(PoiSortType.distance_from_near_to_far)
                .location(suggestionInfo.pt).radius(searchRadius).pageNum(0);
        poiSearch.searchNearby(option);
    }

    /**
     * 定位SDK监听函数
     */
    private class MapLocationListener implements BDLocationListener, OnGetGeoCoderResultListener {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // POIs from reverse geocoding reach the callback only while the total tab is selected,
            // which onClick records by setting searchKeyword to the total label. The call sits
            // inside the loop, so a list of three POIs is delivered three times.
            List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
            if (poiList != null && poiList.size() > 0) {
                for (PoiInfo pi : poiList) {
                    if (poiCallback != null &&
                            getString(R.string.chat_map_tab_total).equals(searchKeyword))
                        poiCallback.onPoiResult(poiList);
                    LogUtil2.info("反地理编码查询结果: " + pi.name + "/ " + pi.address);
                }
            }
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix, or a fix that arrives when there is no map, is ignored.
            if (location == null || baiduMap == null) {
                return;
            }
            LogUtil2.debug("地图定位地址>>>>>>" + location.getAddrStr());
            // The loading indicator is hidden on every delivered fix, including a repeated one.
            hideLoading();
            // With a 30 s scan span the client keeps reporting. A fix with exactly the stored
            // latitude and longitude is skipped, so the map is not cleared and re-centred each
            // time.
            if (ChatBaiduMapActivity.this.location != null &&
                    ChatBaiduMapActivity.this.location.getLatitude() == location.getLatitude()
                    && ChatBaiduMapActivity.this.location.getLongitude() == location.getLongitude()) {
                LogUtil2.debug("map   same location, skip refresh");
            } else {
                ChatBaiduMapActivity.this.location = location;
                // The address string becomes the description that sendLocation returns and that
                // setLocation may overwrite.
                ChatBaiduMapActivity.this.location.setLocationDescribe(location.getAddrStr());
                // Clearing removes every overlay, including markers from the intent or from
                // suggestions, before the new marker is placed.
                baiduMap.clear();
                LatLng latlng = new LatLng(ChatBaiduMapActivity.this.location.getLatitude(), ChatBaiduMapActivity.this.location.getLongitude());
                CoordinateConverter converter = new CoordinateConverter();
                converter.coord(latlng);
                converter.from(CoordinateConverter.CoordType.COMMON);
                LatLng desLatLng = converter.convert();
                MarkerOptions option = new MarkerOptions()
                        .position(desLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka))
                        .zIndex(9);
                baiduMap.addOverlay(option);
                MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(desLatLng, 17);
                baiduMap.animateMapStatus(status);
                // center keeps the converted point for later searches, while location keeps the
                // raw fix values that sendLocation returns.
                center = desLatLng;

                // The geocoder is created on the first new fix and reused after that. Its listener
                // is this object, so reverse-geocode results come to onGetReverseGeoCodeResult.
                if (geoCoder == null)
                    geoCoder = GeoCoder.newInstance();
                ReverseGeoCodeOption o = new ReverseGeoCodeOption();
                o.location(desLatLng);
                geoCoder.reverseGeoCode(o);
                geoCoder.setOnGetGeoCodeResultListener(this);
            }
        }

    }

    /**
     * Receives nearby-search POIs and, while the total tab is selected, reverse-geocode POIs as
     * well.
     */
    public interface PoiResultCallback {
        void onPoiResult(List<PoiInfo> locationInfo);
    }


}
