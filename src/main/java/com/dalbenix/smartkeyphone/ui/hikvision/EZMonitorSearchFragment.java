/*
 * Lets the user search the cameras of the recorders passed in as "device_list_data" and open a
 * match for playback. A search runs through EZMonitorSearchPresenter.search(keyword, deviceList),
 * started either from the search button, which also saves the keyword to MonitorPrefs history, or
 * from a tapped history entry. The presenter answers through onSearchResult or the failure
 * callbacks, and each of them dismisses the loading dialog that the search opened. History is
 * requested once in onViewPrepared and shown by onSearchHistoryLoaded. Small helper classes
 * forward item clicks and text changes back to the package-private methods here.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.dalbenix.smartkeyphone.adapter.MonitorDeviceVideoAdapter;
import com.dalbenix.smartkeyphone.adapter.MonitorItemEntity;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.EZMonitorVideoEntity;
import com.dalbenix.smartkeyphone.util.MonitorPrefs;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.List;

/**
 * 监控-搜索界面.
 */
public class EZMonitorSearchFragment extends MVPBaseFragment implements EZMonitorSearchContract.SearchView {
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_input_delete)
    ImageView ivInputDelete;
    @Bind(R.id.rv_find_monitor)
    RecyclerView rvFindMonitor;
    @Bind(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @Bind(R.id.rv_search_history)
    RecyclerView rvSearchHistory;

    /**
     * Created on the first non-empty result and reused afterwards, with its list refilled in
     * place.
     */
    private MonitorDeviceVideoAdapter searchResultAdapter;
    /**
     * Recorders from the arguments, passed unchanged to every search call.
     */
    private List<EZMonitorVideoEntity.ListBean> deviceList;

    public static EZMonitorSearchFragment newInstance(Bundle data) {
        EZMonitorSearchFragment fragment = new EZMonitorSearchFragment();
        fragment.setArguments(data);
        return fragment;
    }

    private void showSearchResults(List<EZMonitorVideoEntity.ListBean.VideoBean> searchResults) {
        // The first call builds the adapter, layout, divider and click handler. Later calls clear
        // and refill the list returned by getList and then notify the adapter.
        rvFindMonitor.setVisibility(View.VISIBLE);
        if (searchResultAdapter == null) {
            searchResultAdapter = new MonitorDeviceVideoAdapter(context,
                    searchResults, R.layout.recycler_item_ez_monitor_search_result);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvFindMonitor.setLayoutManager(manager);
            rvFindMonitor.addItemDecoration(new DividerItemDecoration(context,
                    0, 1,
                    context.getResources().getColor(R.color.divider_list)));
            rvFindMonitor.setAdapter(searchResultAdapter);
            searchResultAdapter.setOnItemClickListener(SearchResultItemClickListener.create(this));
        } else {
            searchResultAdapter.getList().clear();
            searchResultAdapter.getList().addAll(searchResults);
            searchResultAdapter.notifyDataSetChanged();
        }
    }

    void onResultItemClick(View view, int position) {
        EZMonitorVideoEntity.ListBean.VideoBean video = searchResultAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("video_data", video);
        // Starts playback on this fragment's own stack, with the video stored under "video_data".
        start(EZMonitorPlayFragment.newInstance(bundle));
    }

    private void showSearchHistory(List<String> searchHistoryList) {
        // Builds a new history adapter on each call; taps go through ChatSettingPresenter.create,
        // which gets this fragment and the adapter.
        MonitorItemEntity historyAdapter = new MonitorItemEntity(context, searchHistoryList,
                R.layout.recycler_item_common_search_history_view);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchHistory.setLayoutManager(manager);
        rvSearchHistory.addItemDecoration(new DividerItemDecoration(context,
                0, 1,
                context.getResources().getColor(R.color.divider_list)));
        rvSearchHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(ChatSettingPresenter.create(this, historyAdapter));
    }

    void onHistoryItemClick(MonitorItemEntity adapter, View view, int position) {
        // Searches the tapped history keyword; unlike the search button, this path does not save
        // the keyword again or hide the keyboard.
        String keyword = adapter.getItem(position);
        llSearchHistory.setVisibility(View.GONE);
        loadingDialog.show("搜索中...");
        ((EZMonitorSearchPresenter) presenter).search(keyword, deviceList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ez_monitor_search;
    }

    @OnClick({R.id.iv_title_bar_back, R.id.iv_input_delete, R.id.tv_find_monitor,
            R.id.ll_search_history_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back://返回键
                pop();
                break;
            case R.id.iv_input_delete://清空搜索内容
                etSearch.getText().clear();
                break;
            case R.id.tv_find_monitor://搜索摄像头设备
                // The keyword is trimmed, so empty or blank input does nothing and no dialog
                // opens.
                String keyword = etSearch.getText().toString().trim();
                if (!keyword.isEmpty()) {
                    hideKeyboard();
                    llSearchHistory.setVisibility(View.GONE);
                    loadingDialog.show("搜索中...");
                    // The keyword is saved before the search runs, whether or not it finds
                    // anything.
                    MonitorPrefs.getInstance().addSearchHistory(keyword);
                    ((EZMonitorSearchPresenter) presenter).search(keyword, deviceList);
                }
                break;
            case R.id.ll_search_history_delete:
                // Clears the stored history and hides the section; the history adapter is left as
                // it is.
                MonitorPrefs.getInstance().clearSearchHistory();
                llSearchHistory.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onNetworkFailure() {
        // Dismisses the dialog opened when the search started; only a network failure also shows a
        // notice.
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    protected EZMonitorSearchPresenter createSearchPresenter() {
        return new EZMonitorSearchPresenter(context, this);
    }

    @Override
    protected void onViewPrepared(Bundle savedInstanceState) {
        // History loads once the view is ready, and the reply comes back in onSearchHistoryLoaded.
        super.onViewPrepared(savedInstanceState);
        ((EZMonitorSearchPresenter) presenter).loadSearchHistory();
    }

    @Override
    public void onSearchResult(List<EZMonitorVideoEntity.ListBean.VideoBean> searchResults) {
        loadingDialog.dismiss();
        // An empty result leaves any earlier results on screen and only shows a not-found toast.
        if (ListUtil.isNotEmpty(searchResults)) {
            showSearchResults(searchResults);
        } else {
            ActivityHelper.showToast(context, "找不到该设备!");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.common_bg);
        // Read once here and passed to the presenter as it is, even if the argument was missing.
        deviceList = getArguments().getParcelableArrayList("device_list_data");
        //监听EditText的文字输入
        RxTextView.textChanges(etSearch).subscribe(SearchTextConsumer.create(this));
    }

    /**
     * Shows the clear button only while the search box has text.
     */
    void onSearchTextChanged(CharSequence charSequence) throws Exception {
        ivInputDelete.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSearchHistoryLoaded(List<String> searchHistoryList) {
        // Shows the history section on every load, even when the list is empty.
        llSearchHistory.setVisibility(View.VISIBLE);
        showSearchHistory(searchHistoryList);
    }

}
