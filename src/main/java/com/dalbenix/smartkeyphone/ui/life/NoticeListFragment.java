/*
 * Shows a community's announcements in a RecyclerView with pull-to-refresh, load-more paging, and
 * a loading, empty or error overlay. Each request sends lastAutoId as a cursor: "0" for the first
 * page, or the last shown item's autoId for the next page. The loadingMore flag tells
 * onLoadSuccess whether to append the page to the announcements list or replace it;
 * bindAnnouncements then builds or refreshes the adapter over that list. Tapping an item opens its
 * detail URL in a WebViewFragment.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.NoticeAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.PagingAnnouncement;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表
 */
public class NoticeListFragment extends MVPBaseFragment
        implements ListAdapter2.OnItemClickListener, LoadingDataView.OnRefreshDataListener, NoticeListContract.View2 {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_notice_list)
    RecyclerView rvNoticeList;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;

    private NoticeAdapter adapter;//公告列表适配器
    private String userId;//用户id
    private LoadMoreAdapter wrapperAdapter;
    private String communityId;//社区id

    /**
     * Cursor for the next request. Pull-to-refresh and onDestroyView set it back to "0", so the
     * list restarts at the first page.
     */
    private String lastAutoId = "0";//公告id
    /**
     * Set true by onLoadMore and false only by pull-to-refresh; while it is true, onLoadSuccess
     * appends instead of replacing.
     */
    private boolean loadingMore = false;
    //公告列表
    private List<PagingAnnouncement> announcements = new ArrayList<>();

    /**
     * initView reads communityId from getArguments() without a null check, so the fragment must be
     * created here with a non-null Bundle.
     */
    public static NoticeListFragment newInstance(Bundle args) {
        NoticeListFragment fragment = new NoticeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_list;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadingMore = true;
        // Needs a non-empty list, or get(size - 1) throws. For example, if the last item's autoId
        // is "230", the request sends "230" with reqType 5 and reqData "1".
        lastAutoId = announcements.get(announcements.size() - 1).getAutoId();
        LogUtil2.d("加载更多： " + lastAutoId);
        ((NoticeListPresenter) presenter).requestAnnouncements(userId, 5, lastAutoId, "1", communityId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; the callbacks below test flLoadingData for null, so a
        // response that arrives after this point is dropped.
        ButterKnife.unbind(this);
        // Clearing the list, adapter and cursor makes a recreated view start at page "0" with a
        // new adapter.
        announcements.clear();
        adapter = null;
        lastAutoId = "0";
    }

    @Override
    public void onNetworkFailure() {
        if (flLoadingData != null) {
            prLayout.finishRefresh();
            showEmpty(wrapperAdapter);
            // The full-screen error replaces the view only when nothing has loaded yet; otherwise
            // the loaded items stay shown.
            if (CommonUtils.isListEmpty(announcements)) {
                flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
            }
            ActivityHelper.showNetworkError(context);
        }
    }

    @Override
    public void onServerFailure() {
        // Same flow as onNetworkFailure, but with the server error state and no showNetworkError
        // call.
        if (flLoadingData != null) {
            prLayout.finishRefresh();
            showEmpty(wrapperAdapter);
            if (CommonUtils.isListEmpty(announcements)) {
                flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
            }
        }
    }

    // 创建RecyclerView的Adapter
    private void bindAnnouncements(List<PagingAnnouncement> announcements) {
        // The first call builds the adapter on the announcements list, a linear layout and the
        // load-more wrapper. Later calls only refresh the wrapper so it shows the changed list.
        if (adapter == null) {
            adapter = new NoticeAdapter(context, announcements, R.layout.list_item_life_notice_view);
            setLinearLayout(rvNoticeList, 1);
            wrapperAdapter = createLoadMoreView(adapter, rvNoticeList);
            rvNoticeList.setAdapter(wrapperAdapter);
            adapter.setOnItemClickListener(this);
        } else {
            wrapperAdapter.refresh();
        }
    }

    // LoadingDataView 点击重试事件回调
    @Override
    public void onRefreshData() {
        // Retry keeps the current cursor and sends null reqData, so after a failed first load it
        // asks for page "0" again.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        ((NoticeListPresenter) presenter).requestAnnouncements(userId, 5, lastAutoId, null, communityId);
    }

    @Override
    protected void bindData(Bundle savedInstanceState) {
        super.bindData(savedInstanceState);

        userId = UserDataManager.getCurrentUserId();
        ((NoticeListPresenter) presenter).requestAnnouncements(userId, 5, lastAutoId, null, communityId);
    }

    @Override
    protected NoticeListPresenter createPresenter() {
        return new NoticeListPresenter(context, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setTitleBarColor(R.color.title_bar_color);
        // 左按钮点击事件回调
        titleBar.setLeftLayoutClickListener(NoticeBackClickListener.create(this));
        // A missing key gives "", which then also goes into the presenter's cache key.
        communityId = getArguments().getString("communityId", "");

        flLoadingData.setEmptyDataTitle("暂无公告哦!");
        // LoadingDataView 点击重试事件回调
        flLoadingData.setOnRefreshDataListener(this);

        // 自定义下拉刷新事件回调
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // A refresh restarts from "0" and puts onLoadSuccess back into replace mode.
                loadingMore = false;
                lastAutoId = "0";
                ((NoticeListPresenter) presenter).requestAnnouncements(userId, 5, lastAutoId, null, communityId);
            }
        });
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position comes from the inner adapter. A null item is skipped; otherwise its detail
        // URL goes to a new WebViewFragment under the key "url".
        PagingAnnouncement announcement = adapter.getItem(position);
        if (announcement != null) {

            // WebView
            Bundle args = new Bundle();
            args.putString("url", announcement.getNoticeDetailUrl());
            start(WebViewFragment.newInstance(args));
        }
    }

    @Override
    public void onLoadFailure(String msg) {
        // Same handling as onServerFailure: the server error state appears only when the list is
        // empty.
        if (flLoadingData != null) {
            prLayout.finishRefresh();
            showEmpty(wrapperAdapter);
            if (CommonUtils.isListEmpty(announcements)) {
                flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
            }
        }
    }

    @Override
    public void onLoadSuccess(List<PagingAnnouncement> list) {
        if (flLoadingData != null) {

            prLayout.finishRefresh();
            if (CommonUtils.isListNotEmpty(list)) {

                LogUtil2.d("公告列表大小: " + list.size());
                flLoadingData.setState(LoadingDataView.STATE_CONTENT);
                // For example, when 10 items are held, a 5-item page after load more leaves 15; on
                // a first load or refresh it leaves 5.
                if (loadingMore) {
                    announcements.addAll(list);
                } else {
                    announcements.clear();
                    announcements.addAll(list);
                    // Only the replace path calls showLoading on the wrapper, so the footer is
                    // reset on refresh but not on each appended page.
                    showLoading(wrapperAdapter);
                }
                bindAnnouncements(announcements);

            } else {
                // An empty page while loading more only ends paging on the footer. An empty first
                // page switches the whole view to an empty state.
                if (loadingMore) {
                    showEmpty(wrapperAdapter);
                } else {
                    flLoadingData.setState(LoadingDataView.STATE_EMPTY);
                }
            }
        }
    }
}
