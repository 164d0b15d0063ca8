/*
 * Shows a paged list of unlock records for one lock, with pull-to-refresh, a load-more footer and
 * a hideable grid of filter options. initData, onReload, onRefreshData and onLoadMore all request
 * records through UnlockRecordPresenter. Each sends the stored access token, lockId, pageNumber, a
 * page size of 10 and the current time. The presenter answers through onRecordLoaded, onLoadFailed
 * or the network and server failure callbacks. These share recordList, pageNumber and loadingMore
 * to decide whether to append, replace, or show an empty or error state.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.UnlockRecordAdapter;
import com.dalbenix.smartkeyphone.adapter.UnlockRecordFilterAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.TTLockUnlockRecord;
import com.dalbenix.smartkeyphone.bean.UnlockRecordFilter;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class UnlockRecordFragment extends MVPBaseFragment implements LoadingDataView.OnRefreshDataListener, UnlockRecordContract.UnlockRecordView {
    /**
     * Read from the "lockId" argument in initView and zero until then, so any load made before
     * that asks for lock 0.
     */
    private int lockId;

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;

    @Bind(R.id.rv_unlock_record)
    RecyclerView rvUnlockRecord;

    @Bind(R.id.ll_unlock_record_filter)
    LinearLayout llUnlockRecordFilter;

    @Bind(R.id.rv_unlock_record_filter)
    RecyclerView rvUnlockRecordFilter;

    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    /**
     * Created on the first non-empty page by initRecordAdapter and reused afterwards.
     */
    private UnlockRecordAdapter recordAdapter;

    private UnlockRecordFilterAdapter filterAdapter;

    /**
     * Wraps recordAdapter with the load-more footer and is what rvUnlockRecord displays. It stays
     * null until the first non-empty page arrives.
     */
    private LoadMoreAdapter wrapperAdapter;

    /**
     * Records gathered across pages. initRecordAdapter hands this same list object to the adapter
     * when it first creates it.
     */
    private List<TTLockUnlockRecord.UnlockRecordList> recordList = new ArrayList<>();

    /**
     * Page number of the next request, starting at 1. onReload resets it to 1, and onLoadMore
     * recomputes it from the size of recordList.
     */
    private int pageNumber = 1;
    /**
     * Set only by onLoadMore and cleared only by onReload. onRecordLoaded reads it to choose
     * between appending and replacing.
     */
    private boolean loadingMore = false;

    /**
     * Each label becomes one UnlockRecordFilter in initFilterAdapter, in this order.
     */
    private String[] filterTitles = {
            "全部",
            "指纹开锁",
            "密码开锁",
            "IC卡开锁",
            "App开锁"
    };

    public static UnlockRecordFragment newInstance(Bundle bundle) {
        UnlockRecordFragment fragment = new UnlockRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_unlock_record;
    }

    /**
     * While the filter panel is visible, back only hides it and reports the press as handled.
     * Otherwise the base class decides.
     */
    @Override
    public boolean onBackPressedSupport() {
        boolean res = true;
        if (llUnlockRecordFilter.getVisibility() == View.VISIBLE) {
            hideFilter();
        }else{
            res = super.onBackPressedSupport();
        }
        return res;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown. The @Bind fields are null from here on.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Clearing loadingMore makes the next onRecordLoaded replace recordList instead of
        // appending to it.
        loadingMore = false;
        pageNumber = 1;
        String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        ((UnlockRecordPresenter) presenter).loadUnlockRecords(accessToken, lockId, pageNumber, 10, System.currentTimeMillis());
    }

    /**
     * Stops the refresh spinner and marks the footer as failed. The full-screen network error
     * state is used only while no records are listed, but the network error message is shown in
     * every case.
     */
    @Override
    public void onNetworkFailure() {
        prLayout.finishRefresh();
        showLoadFailed(wrapperAdapter);
        if (ListUtil.isEmpty(recordList)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }

        ActivityHelper.showNetworkError((Context) activity);
    }

    /**
     * Same steps as onNetworkFailure, but it uses the server error state and shows no message.
     */
    @Override
    public void onServerFailure() {
        prLayout.finishRefresh();
        showLoadFailed(wrapperAdapter);
        if (ListUtil.isEmpty(recordList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenter30();
    }

    /**
     * Returns the concrete type. The load calls cast presenter back to UnlockRecordPresenter,
     * which matches what is built here.
     */
    protected UnlockRecordPresenter createPresenter30() {
        return new UnlockRecordPresenter(context, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first page is requested with pageNumber still at its initial 1.
        super.initData(savedInstanceState);
        String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        ((UnlockRecordPresenter) presenter).loadUnlockRecords(accessToken, lockId, pageNumber, 10, System.currentTimeMillis());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // The title bar's left area pops this fragment, and its right title opens the filter
        // panel.
        titleBar.setLeftLayoutClickListener(v -> onBackClick(v));
        titleBar.setRightTitleClickListener(v -> onFilterClick(v));
        // getArguments() must be non-null here, so the fragment is expected to come from
        // newInstance with a bundle. A missing "lockId" key gives 0.
        lockId = getArguments().getInt("lockId");
        flLoadingData.setEmptyDataTitle("暂无记录!");
        flLoadingData.setOnRefreshDataListener(this);
        // Pull-down refresh goes through onReload, so it also resets paging to page 1.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                UnlockRecordFragment.this.onReload();
            }
        });
    }

    /**
     * Retry from the full-screen loading view. Unlike onReload, it keeps the current pageNumber
     * and loadingMore.
     */
    @Override
    public void onRefreshData() {
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        ((UnlockRecordPresenter) presenter).loadUnlockRecords(accessToken, lockId, pageNumber, 10, System.currentTimeMillis());
    }

    void onBackClick(View v) {
        pop();
    }

    void onFilterClick(View v) {
        showFilter();
    }

    private void showFilter() {
        llUnlockRecordFilter.setVisibility(View.VISIBLE);
        // The filter adapter is built on the first show and only refreshed on later ones.
        initFilterAdapter();
    }

    private void hideFilter() {
        llUnlockRecordFilter.setVisibility(View.GONE);
    }

    /**
     * The parameter shadows the field, and every call passes this.recordList. The first call
     * builds the vertical list, divider and load-more wrapper. Later calls just refresh the
     * wrapper so it redraws the grown or replaced list.
     */
    private void initRecordAdapter(List<TTLockUnlockRecord.UnlockRecordList> recordList) {
        if(recordAdapter == null){
            recordAdapter = new UnlockRecordAdapter(context, recordList, R.layout.recycler_item_ttlock_unlock_record);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvUnlockRecord.setLayoutManager(linearLayoutManager);
            rvUnlockRecord.addItemDecoration(new DividerItemDecoration(activity, 0, 1, activity.getResources().getColor(R.color.divider_list)));

            wrapperAdapter = createLoadMoreView(recordAdapter, rvUnlockRecord);
            rvUnlockRecord.setAdapter(wrapperAdapter);
        }else{
            wrapperAdapter.refresh();
        }
    }

    private void initFilterAdapter() {
        if(filterAdapter == null){
            List<UnlockRecordFilter> filterList = new ArrayList<>();
            for (String title : filterTitles) {
                UnlockRecordFilter filter = new UnlockRecordFilter();
                filter.setTitle(title);
                filterList.add(filter);
            }
            filterAdapter = new UnlockRecordFilterAdapter(context, filterList, R.layout.recycler_item_ttlock_unlock_record_filter);
            // Three columns, so the five filters fill one full row and two cells of a second row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            rvUnlockRecordFilter.setLayoutManager(gridLayoutManager);
            rvUnlockRecordFilter.setAdapter(filterAdapter);
        }else{
            filterAdapter.refresh();
        }
    }

    /**
     * Four outcomes. A non-empty page while loading more is appended. A non-empty first page
     * replaces recordList. An empty page while loading more marks the footer empty. An empty first
     * page shows the empty view.
     */
    @Override
    public void onRecordLoaded(TTLockUnlockRecord record) {
        prLayout.finishRefresh();
        // This local list shadows the field. Only this.recordList persists between calls.
        List<TTLockUnlockRecord.UnlockRecordList> recordList = record.getList();
        if (ListUtil.isNotEmpty(recordList)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            if (loadingMore) {
                this.recordList.addAll(recordList);
            }else{
                this.recordList.clear();
                this.recordList.addAll(recordList);
                // Resets the footer to its loading state for a fresh first page.
                showLoading(wrapperAdapter);
            }
            initRecordAdapter(this.recordList);
        }else{
            if (loadingMore) {
                // Existing rows stay, and only the footer shows its empty state.
                showEmpty(wrapperAdapter);
            }else{
                // recordList is left as it was. Only the full-screen view switches to the empty
                // state.
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }
        }
    }

    /**
     * With records already shown, a toast reports the failure instead of replacing the list. A
     * null message falls back to a fixed text.
     */
    @Override
    public void onLoadFailed(String message) {
        LogUtil2.error("获取操作记录列表失败>>>>>>" + message);
        prLayout.finishRefresh();
        showLoadFailed(wrapperAdapter);
        if (ListUtil.isEmpty(recordList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }else{
            ActivityHelper.showToast(context, message == null ? "加载失败!" : message);
        }
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadingMore = true;
        // Worked example: with 20 records, 20 / 10 = 2 and 20 % 10 = 0, so 2 + 1 requests page 3.
        // With 0 records it gives page 1.
        pageNumber = recordList.size() / 10 + ((recordList.size() % 10 != 0) ? 2 : 1);
        LogUtil2.info("正在加载第: " + pageNumber + "页数据.........");
        String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        ((UnlockRecordPresenter) presenter).loadUnlockRecords(accessToken, lockId, pageNumber, 10, System.currentTimeMillis());
    }
}
