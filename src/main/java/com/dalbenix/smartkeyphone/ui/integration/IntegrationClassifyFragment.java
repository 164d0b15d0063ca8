/*
 * Shows one category of points records as a paged list, with the category taken from the "type"
 * argument. onLazyInitView loads the first page of ten from autoId "0". Pull-to-refresh and the
 * loading view's retry both restart from "0", while onLoadMore passes the autoId of the last
 * listed record. Each reply reaches showIntegrationDetail, which uses the loadingMore flag to
 * either append to or replace the shared records list, and the first non-empty reply builds the
 * adapter around that list. Failures stop the refresh spinner and mark the footer failed, and they
 * show a full-screen error only while nothing is listed.
 */
package com.dalbenix.smartkeyphone.ui.integration;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.fragmentation.anim.DefaultNoAnimator;
import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.IntegrationAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.IntegrationDetailedByUserId;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 按类型分页显示积分明细的Fragment
 */

public class IntegrationClassifyFragment extends MVPBaseFragment implements LoadingDataView.OnRefreshDataListener,
        IntegrationContract.IntegrationView {
    @Bind(R.id.rv_integration)
    RecyclerView rvIntegration;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    /**
     * Built once around records, so later changes to records only need a notify; onDestroyView
     * nulls both adapters so the next view builds them again.
     */
    private IntegrationAdapter adapter;
    private String userId;
    /**
     * Default category, overwritten in initView by the "type" argument, which Bundle.getString
     * returns as null when the key is absent.
     */
    private String type = "2";
    private LoadMoreAdapter loadMoreAdapter = null;
    /**
     * True while the request in flight asks for the next page; showIntegrationDetail reads it to
     * choose between appending and replacing.
     */
    private boolean loadingMore = false;
    /**
     * Paging cursor sent to the server: "0" for the first page, otherwise the autoId of the last
     * record already listed.
     */
    private String lastAutoId = null;
    /**
     * Backing list shared with IntegrationAdapter, so it is always cleared and refilled in place
     * and never swapped for a new list.
     */
    private List<IntegrationDetailedByUserId.IntegrationRecordAppEntityListBean> records = new ArrayList<>();


    public static IntegrationClassifyFragment newInstance(Bundle args) {
        IntegrationClassifyFragment fragment = new IntegrationClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integration_classify;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        adapter = null;
        loadMoreAdapter = null;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        flLoadingData.setOnRefreshDataListener(this);
        LogUtil2.i("type类型: " + type);
        // Pull-to-refresh reuses the onReload path, so both reset paging the same way.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                IntegrationClassifyFragment.this.onReload();
            }
        });
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Clearing the flag makes the reply replace the list instead of appending to it.
        loadingMore = false;
        lastAutoId = "0";                                          // 从最近一条开始加载
        ((IntegrationPresenter) presenter).requestIntegrationDetail(userId, "10", lastAutoId, false, type, true);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Set before the request so that the reply is appended.
        loadingMore = true;
        // 获取当前列表中的最后一个实体获取其autoId
        lastAutoId = String.valueOf(records.get(records.size() - 1).getAutoId());
        LogUtil2.i("加载更多： " + lastAutoId);
        ((IntegrationPresenter) presenter).requestIntegrationDetail(userId, "10", lastAutoId, true, type, true);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // userId is read only here, so the reload, retry and load-more paths all reuse this value;
        // loadingMore is still false, so the reply replaces the list.
        userId = UserDataManager.getCurrentUserId();
        lastAutoId = "0";
        ((IntegrationPresenter) presenter).requestIntegrationDetail(userId, "10", lastAutoId, true, type, true);
    }

    @Override
    protected FragmentAnimator createAnimator() {
        return new DefaultNoAnimator();
    }


    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected newPresenter so a subclass can supply its own
        // IntegrationPresenter.
        return newPresenter();
    }

    protected IntegrationPresenter newPresenter() {
        return new IntegrationPresenter(context, this);
    }

    @Override
    public void showIntegrationDetail(IntegrationDetailedByUserId result) {
        LogUtil2.i("获取积分信息>>>>>>>>>>>" + JsonUtil.getInstance().toJson(result));
        // The spinner is stopped for every reply, whether it is empty or not.
        prLayout.finishRefresh();
        List<IntegrationDetailedByUserId.IntegrationRecordAppEntityListBean> integrationRecordAppEntityList = result.getIntegrationRecordAppEntityList();
        if (CommonUtils.isListNotEmpty(integrationRecordAppEntityList)) {
            flLoadingData.setLoadingState(LoadingDataView.STATE_CONTENT);
            if (loadingMore) {                                            // 加载更多
                records.addAll(integrationRecordAppEntityList);
            } else {                                                    // 刷新
                records.clear();
                records.addAll(integrationRecordAppEntityList);
                // After a refresh, the load-more footer is put back into its loading state so
                // paging can continue from the new first page.
                showLoading(loadMoreAdapter);
            }
            showRecords(records);
        } else {
            // An empty next page means the end was reached, so only the footer changes and the
            // listed records stay.
            if (loadingMore) {                                            // 加载更多（已到最后一页）
                showEmpty(loadMoreAdapter);
            } else {                                                    // 当前页面为空（提示空视图）
                flLoadingData.setLoadingState(LoadingDataView.STATE_EMPTY);
            }
        }
    }

    /**
     * 列表显示
     *
     * @param integrationRecordAppEntityList
     */
    private void showRecords(List<IntegrationDetailedByUserId.IntegrationRecordAppEntityListBean> integrationRecordAppEntityList) {
        // The first call builds the list once with a vertical layout, a divider and a load-more
        // wrapper; later calls only notify, because the adapter already holds records.
        if (adapter == null) {
            adapter = new IntegrationAdapter(context, integrationRecordAppEntityList, R.layout.list_item_integration_class_view);
            setLinearLayout(rvIntegration, LinearLayoutManager.VERTICAL);
            rvIntegration.addItemDecoration(new DividerItemDecoration(activity, 0, 1, activity.getResources().getColor(R.color.divider_list)));
            loadMoreAdapter = createLoadMoreView(adapter, rvIntegration);
            rvIntegration.setAdapter(loadMoreAdapter);
        } else {
            loadMoreAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onNetworkFailure() {
        prLayout.finishRefresh();
        // Marks the load-more footer failed; the full-screen error replaces the list only when
        // there are no records to keep showing.
        showLoadFailed(loadMoreAdapter);
        if (CommonUtils.isListEmpty(records)) {
            flLoadingData.setLoadingState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        // Network failures also show a global network-error notice, which server failures do not.
        ActivityHelper.showNetworkError((Context) activity);
    }

    @Override
    public void onServerFailure() {
        prLayout.finishRefresh();
        showLoadFailed(loadMoreAdapter);
        if (CommonUtils.isListEmpty(records)) {
            flLoadingData.setLoadingState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onRefreshData() {
        flLoadingData.setLoadingState(LoadingDataView.STATE_LOADING);
        loadingMore = false;
        lastAutoId = "0";
        ((IntegrationPresenter) presenter).requestIntegrationDetail(userId, "10", lastAutoId, false, type, true);
    }

    @Override
    public void onRequestFailed() {
        // Called by the presenter for a null reply or a failure response, and handled the same way
        // as a server failure.
        prLayout.finishRefresh();
        showLoadFailed(loadMoreAdapter);
        if (CommonUtils.isListEmpty(records)) {
            flLoadingData.setLoadingState(LoadingDataView.STATE_SERVER_ERROR);                     // 提示错误
        }
    }
}
