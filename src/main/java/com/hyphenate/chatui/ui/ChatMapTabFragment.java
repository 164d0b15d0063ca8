/*
 * List tab of ChatBaiduMapActivity for choosing a place: it sets itself as the activity's POI
 * callback, turns each POI result list into MapSearchItem rows on a worker thread, and swaps them
 * into the adapter's list on the UI thread. Tapping a row moves the selected flag to it and passes
 * its coordinates and address back through the activity's setLocation.
 */
package com.hyphenate.chatui.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.hyphenate.chatui.adapter.MapSearchAdapter;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.LoadingView;
import com.dalbenix.smartkeyphone.bean.MapSearchItem;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChatMapTabFragment extends BaseFragment implements ChatBaiduMapActivity.PoiResultCallback {
	@Bind(com.baideshi.community.R.id.rv_map_classify)
	RecyclerView rvMapClassify;
	@Bind(com.baideshi.community.R.id.loading_view)
	LoadingView pbLoading;

	private MapSearchAdapter adapter;
	private List<MapSearchItem> mapItems = new ArrayList<>();
	/**
	 * Index of the row last flagged selected; reset to 0 with each new result set.
	 */
	private int selectedPosition;

	@Override
	protected int getLayoutId() {
		return com.baideshi.community.R.layout.ease_fragment_map_tab;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	/**
	 * 数据重新加载完成后，刷新列表
	 */
	void hideLoadingAndRefresh(){
		// Skipped while the adapter is not built or the view is torn down.
		if (adapter != null && pbLoading != null){
			pbLoading.setVisibility(View.GONE);
			//通知数据以改变刷新列表
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void afterInitView(Bundle savedInstanceState) {
		super.afterInitView(savedInstanceState);
		initRecyclerView();
	}

	void onItemClick2(View view, int position){
		MapSearchItem selectedItem = adapter.getItem(position);
		if (selectedItem != null) {
			// Clears the old flag by index before setting the new one, so only one row is flagged;
			// tapping the same row clears and sets it again.
			mapItems.get(selectedPosition).setSelected(false);
			selectedItem.setSelected(true);
			adapter.notifyDataSetChanged();

			selectedPosition = position;
			LogUtil2.info("选择结果: " + selectedItem.getName() + "/ " + selectedItem.getAddress());
			((ChatBaiduMapActivity) activity).setLocation(
					selectedItem.getLatitude(),
					selectedItem.getLongitude(),
					selectedItem.getAddress());
		}
	}

	/**
	 * 初始化列表
	 */
	private void initRecyclerView(){
		//创建默认的线性LayoutManager
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvMapClassify.setLayoutManager(layoutManager);
		rvMapClassify.addItemDecoration(new DividerItemDecoration(getActivity(), 0, 1, getResources().getColor(com.baideshi.community.R.color.divider_list)));

		adapter = new MapSearchAdapter(context,  mapItems, com.baideshi.community.R.layout.list_item_map_classify_address);
		rvMapClassify.setAdapter(adapter);
		adapter.setOnItemClickListener(this::onItemClick2);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		((ChatBaiduMapActivity) activity).setPoiCallback(this);
	}

	@Override
	public void onPoiResult(final List<PoiInfo> poiInfoList) {
		LogUtil2.info("getPoiResultList>>>>>>>" + JsonUtil.getInstance().toJson(poiInfoList));
		//在子线程中转换地图数据
		TaskExecutor.getInstance().execute(() -> setPoiData(poiInfoList));
	}

	/**
	 * A raw List of PoiInfo objects, each cast back and copied field by field; mapItems is the
	 * list given to the adapter, so it is cleared and refilled rather than replaced.
	 */
	void setPoiData(List poiInfoList){
		List<MapSearchItem> newItems = new ArrayList<>();
		MapSearchItem searchItem;
		for (Object poiObject : poiInfoList){
			PoiInfo poiInfo = (PoiInfo) poiObject;
			searchItem = new MapSearchItem();
			searchItem.setName(poiInfo.name);
			searchItem.setAddress(poiInfo.address);
			searchItem.setLatitude(poiInfo.location.latitude);
			searchItem.setLongitude(poiInfo.location.longitude);

			newItems.add(searchItem);
		}

		activity.runOnUiThread(() -> {
			mapItems.clear();
			mapItems.addAll(newItems);
			selectedPosition = 0;
			hideLoadingAndRefresh();
		});
	}
}
