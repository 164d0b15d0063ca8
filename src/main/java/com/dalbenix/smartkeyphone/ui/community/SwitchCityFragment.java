/*
 * Lets the user pick a city from hot cities, recent picks or a searchable full list, then posts a
 * CityChangeEvent and pops back. initData parses city.json on TaskExecutor, and the results are
 * posted to the UI thread. There, setupLists fills the hot-city list inside the header and the
 * sorted full list, and setupHistory fills a horizontal history row. Picks from the hot or full
 * list move that city to the front of the saved history. Typing removes the header and filters the
 * full list, and clearing the text restores the header.
 */
package com.dalbenix.smartkeyphone.ui.community;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.CitySearchAdapter;
import com.dalbenix.smartkeyphone.adapter.CityHistoryAdapter;
import com.dalbenix.smartkeyphone.adapter.HotCityAdapter;
import com.dalbenix.smartkeyphone.bean.CityEntity;
import com.dalbenix.smartkeyphone.bean.CitySwitchHistory;
import com.dalbenix.smartkeyphone.bean.event.CityChangeEvent;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.TaskExecutor;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：切换城市
 */

public class SwitchCityFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	@Bind(R.id.title_bar)
	AppTitleBar titleBar;
	@Bind(R.id.lv_city)
	ListView lvCity;
	@Bind(R.id.et_search)
	EditText etSearch;
	@Bind(R.id.tv_search_type)
	TextView tvSearchType;
	@Bind(R.id.iv_input_delete)
	ImageView ivInputDelete;

	private HotCityAdapter hotCityAdapter;
	private CityHistoryAdapter historyAdapter;
	private CitySearchAdapter cityAdapter;

	/**
	 * Lives inside headerView; its height is set from the summed heights of its items in
	 * setListViewHeight.
	 */
	private ListView hotCityListView;

	private View headerView;

	private RecyclerView historyRecyclerView;

	/**
	 * Running total of measured hot-city item heights in pixels, added to by measureListHeight and
	 * read by setListViewHeight.
	 */
	private int listHeight = 0;

	/**
	 * Saved city history, newest first; assigned in loadCityData, changed in place by both
	 * item-click handlers and then saved again.
	 */
	private List<CitySwitchHistory> cityHistory = null;

	public static SwitchCityFragment newInstance(Bundle bundle) {
		SwitchCityFragment fragment = new SwitchCityFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_switch_city;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// The asset is parsed on a worker thread, and loadCityData hands its results to the views
		// through runOnUiThread.
		TaskExecutor.getInstance().execute(this::loadCityData);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// 设置标题栏背景色
		setTitleBarColor(R.color.title_bar_color);
		titleBar.setLeftLayoutClickListener(this::onBackClick);
		tvSearchType.setText("搜索城市");
		// 添加headerView
		headerView = ActivityHelper.inflate(_mActivity, R.layout.fragment_switch_city_header);
		ScreenAdapter.scaleView(headerView);
		// While this header is attached, lvCity positions are shifted by one; onItemClick corrects
		// for that, and onSearchTextChanged removes or re-adds the header.
		lvCity.addHeaderView(headerView);
		TextView tvLocation = ButterKnife.findById(headerView, R.id.tv_location_city);
		// 城市切换历史
		historyRecyclerView = ButterKnife.findById(headerView, R.id.rv_city_history);
		// 热门城市
		hotCityListView = ButterKnife.findById(headerView, R.id.lv_hot_city);
		// 设置当前定位城市
		tvLocation.setText(getArguments().getString("CityName"));
		// Each change, including the current text emitted on subscription, goes to
		// onSearchTextChanged, which does nothing until setupLists has created cityAdapter.
		RxTextView.textChanges(etSearch)
				.subscribe(this::onSearchTextChanged);
	}
	/**
	 * 加载城市数据
	 */
	void loadCityData() {
		String json = CommonUtils.readAssetFile(_mActivity, "city.json");
		// If the read returns null, neither list is built, but the history row below is still set
		// up.
		if(json != null) {
			CityEntity cityEntity = JsonUtil.getInstance().fromJson(json, CityEntity.class);
			final List<CityEntity.HotCityListBean> hotCityList = cityEntity.getHotCityList();
			final List<CityEntity.CityListBean> cityList = cityEntity.getCityList();
			// Cities get their index letter only when the hot list is non-empty, and that letter
			// is the first character of the pinyin, so "beijing" gives "b".
			if(hotCityList != null && hotCityList.size() > 0) {
				for(CityEntity.CityListBean cb : cityList) {
					cb.setIndex(cb.getPinyin().substring(0, 1));
				}
				_mActivity.runOnUiThread(() -> onCityDataLoaded(hotCityList, cityList));
			}
		}
		// 读取城市切换历史
		cityHistory = ModulePreference.getInstance().getCitySwitchHistory();
		// cityHistory is assigned on this worker thread before setupHistory is posted, so the
		// adapter is built on the UI thread from the loaded list.
		_mActivity.runOnUiThread(this::setupHistory);
	}

	void setupHistory() {
		LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
		// A horizontal layout makes the history a single scrolling row of recent cities.
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		historyRecyclerView.setLayoutManager(manager);
		historyRecyclerView.setHasFixedSize(true);
		historyAdapter = new CityHistoryAdapter(_mActivity, cityHistory, R.layout.list_item_city_switch_history);
		historyRecyclerView.setAdapter(historyAdapter);
		historyAdapter.setOnItemClickListener(this::onHistoryItemClick);
	}

	/**
	 * History picks do not reorder or save the history; they only post the stored name and code.
	 */
	void onHistoryItemClick(View view, int position) {
		LogUtil2.i("点击了>>>>>>>>" + position);
		CitySwitchHistory history = historyAdapter.getItem(position);
		CityChangeEvent changeEvent = new CityChangeEvent();
		changeEvent.cityName = history.getCityName();
		changeEvent.cityCode = history.getCityCode();
		EventBus.getDefault().post(changeEvent);
		pop();
	}

	private void setupLists(List<CityEntity.HotCityListBean> hotCityList, List<CityEntity.CityListBean> cityList) {
		hotCityAdapter = new HotCityAdapter(_mActivity, hotCityList, R.layout.list_item_switch_community_and_city);
		hotCityListView.setAdapter(hotCityAdapter);
		// 测量热门城市列表的高度
		measureHeader(hotCityListView);
		// Orders the cities by pinyin, and sorts before the adapter sees the list.
		Collections.sort(cityList, (city, other) -> city.getPinyin().compareTo(other.getPinyin()));
		// CitySearchAdapter receives the already sorted list, and onSearchTextChanged drives its
		// filter.
		cityAdapter = new CitySearchAdapter(_mActivity, cityList, R.layout.list_item_switch_community_and_city);
		lvCity.setAdapter(cityAdapter);
		hotCityListView.setOnItemClickListener(this::onHotCityItemClick);
		lvCity.setOnItemClickListener(this);
		lvCity.setOnScrollListener(this);
	}

	void onHotCityItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityEntity.HotCityListBean cityBean = hotCityAdapter.getItem(position);
		if(cityBean != null) {
			LogUtil2.i("点击了条目: " + position + " 城市名称: " + cityBean.getCityName());
			// 保存切换历史
			CitySwitchHistory cityHistory1 = new CitySwitchHistory();
			cityHistory1.setCityName(cityBean.getCityName());
			cityHistory1.setCityCode(cityBean.getCityCode());
			// Removes an earlier entry with the same name so the city appears once; the break
			// stops iteration right after the list is modified.
			for(CitySwitchHistory history : cityHistory) {
				if(cityHistory1.getCityName().equals(history.getCityName())) {
					cityHistory.remove(history);
					break;
				}
			}
			// Once the history still holds ten or more entries, the one at index 9 is dropped
			// before the new city is added.
			if(cityHistory.size() >= 10) {
				// 10个
				LogUtil2.i("城市历史列表大于10个了，把原来的移除掉......");
				// Example: with ten entries and the city not already present, index 9 (the oldest)
				// goes and add(0) brings the count back to ten; if the city was present, the
				// removal above leaves nine and nothing is dropped here.
				cityHistory.remove(9);
			}
			cityHistory.add(0, cityHistory1);
			// The whole reordered list is saved, so the next loadCityData reads it in this order.
			ModulePreference.getInstance().saveCitySwitchHistory(cityHistory);
			// 通知其他界面更换数据
			CityChangeEvent changeEvent = new CityChangeEvent();
			changeEvent.cityName = cityBean.getCityName();
			changeEvent.cityCode = cityBean.getCityCode();
			EventBus.getDefault().post(changeEvent);
			pop();
		}
	}

	void onCityDataLoaded(List hotCityList, List cityList) {
		// The view may already be unbound if the user left before parsing finished.
		if (lvCity == null) {
			return;
		}
		setupLists(hotCityList, cityList);
	}

	void measureListHeight(ListAdapter adapter, ListView listView) {
		// Each item is inflated without a recycled view and measured with spec 0, which is
		// MeasureSpec UNSPECIFIED, giving its natural height.
		for(int index = 0; index < adapter.getCount(); index++) {
			View listItem = adapter.getView(index, null, listView);
			listItem.measure(0, 0);
			listHeight += listItem.getMeasuredHeight();
		}
		// Layout params are changed on the UI thread, so the summed height is posted back there.
		_mActivity.runOnUiThread(() -> setListViewHeight(listView, adapter));
	}

	public void measureHeader(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if(adapter != null) {
			// Measuring runs on TaskExecutor; with a null adapter nothing is measured and the list
			// keeps its layout height.
			TaskExecutor.getInstance().execute(() -> measureListHeight(adapter, listView));
		}
	}

	void setListViewHeight(ListView listView, ListAdapter adapter) {
		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		// Example: three items of 120 px and a 2 px divider give 360 + 2 × 2 = 364, because
		// dividers fall only between items.
		layoutParams.height = listHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(layoutParams);
	}

	@OnClick(R.id.iv_input_delete)
	public void onClick(View view) {
		switch (view.getId()) {
			// Clearing the text triggers onSearchTextChanged with an empty value, which shows the
			// hint again and re-adds the header.
			case R.id.iv_input_delete:
				// 清空输入框内容
				etSearch.getText().clear();
				break;
		}
	}

	/**
	 * 搜索文本内容改变匹配度对于的时候操作
	 */
	void onSearchTextChanged(CharSequence charSequence) throws Exception {
		if (charSequence != null) {
			if (cityAdapter != null) {
				// Non-empty text removes the header, so only filtered cities show and positions
				// start at 0; empty text re-adds it, and the header-count check keeps it from
				// being added twice.
				if (charSequence.length() > 0) {
					// 取消提示
					tvSearchType.setVisibility(View.GONE);
					ivInputDelete.setVisibility(View.VISIBLE);
					if (lvCity.getHeaderViewsCount() > 0) {
						lvCity.removeHeaderView(headerView);
					}
				} else {
					// 显示提示信息
					tvSearchType.setVisibility(View.VISIBLE);
					ivInputDelete.setVisibility(View.GONE);
					if (lvCity.getHeaderViewsCount() == 0) {
						lvCity.addHeaderView(headerView);
					}
				}
				cityAdapter.getFilter().filter(charSequence);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) { }

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityEntity.CityListBean cityBean = null;
		// With the header attached, tapping the first city gives position 1, which maps to item 0.
		// Any exception from getItem is printed and leaves cityBean null, so the tap is ignored.
		try {
			// 有headerView时位置需减1
			cityBean = cityAdapter.getItem(lvCity.getHeaderViewsCount() == 0 ? position : position - 1);
		} catch (Exception ex) {ex.printStackTrace();}
		if(cityBean != null) {
			LogUtil2.i("点击了条目: " + position + " 城市名称: "+ cityBean.getName());
			// 保存切换历史
			CitySwitchHistory cityHistory1 = new CitySwitchHistory();
			cityHistory1.setCityName(cityBean.getName());
			// The zip value becomes both the history's city code and the event's cityCode.
			cityHistory1.setCityCode(cityBean.getZip());
			for(CitySwitchHistory history : cityHistory) {
				if(cityHistory1.getCityName().equals(history.getCityName())) {
					cityHistory.remove(history);
					break;
				}
			}
			// Follows the same history rule as onHotCityItemClick: dedupe by name, drop index 9
			// when there are ten or more entries, insert at the front and save.
			if(cityHistory.size() >= 10) {
				// 10个
				LogUtil2.i("城市历史列表大于10个了，把原来的移除掉......");
				cityHistory.remove(9);
			}
			cityHistory.add(0, cityHistory1);
			ModulePreference.getInstance().saveCitySwitchHistory(cityHistory);
			// 通知其他界面更换数据
			CityChangeEvent changeEvent = new CityChangeEvent();
			changeEvent.cityName = cityBean.getName();
			changeEvent.cityCode = cityBean.getZip();
			EventBus.getDefault().post(changeEvent);
			pop();
		}
	}

	/**
	 * A back tap pops without posting any CityChangeEvent or touching the history.
	 */
	void onBackClick(View view) {
		pop();
	}
}
