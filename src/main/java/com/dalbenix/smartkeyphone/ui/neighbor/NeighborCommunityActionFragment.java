/*
 * Shows a community's activity list under a label header, with pull-to-refresh, paged load-more
 * and a loading, error or empty state view. Every list request goes through
 * CommunityActionPresenter.loadCommunityActions with the page number, current user id, communityId
 * and an optional labelId. Results come back through the NeighborActionView callbacks, where
 * loadingMore decides whether a page is appended or replaces actionList. On lazy init only the
 * labels are fetched, and showActionLabels then requests the first page. The fragment follows
 * CommunityChangeEvent on EventBus while its view exists, and it opens web pages by posting
 * StartBrotherEvent.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.fragmentation.anim.DefaultNoAnimator;
import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.headerfooter.HeaderAdapter;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.NeighborActionGridAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.NeighborActionByUserId;
import com.dalbenix.smartkeyphone.bean.NeighborActionLabel;
import com.dalbenix.smartkeyphone.bean.event.CommunityChangeEvent;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.HttpUtils;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 作用: 社区活动页面
 */

public class NeighborCommunityActionFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener,
        LoadingDataView.OnRetryListener, CommunityActionContract.NeighborActionView {
    @Bind(R.id.rv_neighbor_community_action) RecyclerView rvNeighborCommunityAction; // 活动列表

    @Bind(R.id.pr_layout) PullRefreshLayout prLayout; // 下拉刷新布局

    @Bind(R.id.fl_loading_data) LoadingDataView flLoadingData; // 加载视图容器

    private NeighborActionGridAdapter actionAdapter; // 社区活动列表适配器

    private String communityId; // 当前社区的id

    private LoadMoreAdapter wrapperAdapter; // 加载更多的适配器

    private boolean loadingMore = false; // 是否是加载更多，false=不是（即第一次加载或者刷新），true=是（加载更多）

    /**
     * actionAdapter is built over this same list object, so loads change it in place with clear
     * and addAll. It is only replaced in onDestroyView, together with dropping the adapter.
     */
    private List<NeighborActionByUserId> actionList = new ArrayList<>(); // 存储社区活动的集合

    /**
     * onRetry uses the emptiness of this list to decide whether labels still have to be loaded
     * before the action list.
     */
    private List<NeighborActionLabel> labelList = new ArrayList<>(); // 存储板块标签

    private int pageNo = 1; // 页码: 从1开始

    /**
     * showLabelSelected maps the label id "all" to null.
     */
    private String labelId = null; // 标签id（为null表示不需要筛选，即全部）

    public static NeighborCommunityActionFragment newInstance(Bundle args) {
        // initView reads the "communityId" string from these arguments.
        NeighborCommunityActionFragment fragment = new NeighborCommunityActionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 适配器初始化
     *
     * @param data 当前需要显示的活动列表
     */
    private void initAdapter(List<NeighborActionByUserId> data) {
        // The first call builds the whole adapter chain: grid adapter, header adapter holding the
        // label header view, and the load-more wrapper on the RecyclerView. Later calls only
        // notify the wrapper, because the grid adapter already holds the same list object.
        if (actionAdapter == null) {
            actionAdapter = new NeighborActionGridAdapter(activity, (CommunityActionPresenter) presenter, data, labelList,
                    R.layout.recycler_item_neighbor_action);
            setLinearLayout(rvNeighborCommunityAction, LinearLayoutManager.VERTICAL); // 竖向列表
            rvNeighborCommunityAction.addItemDecoration(new DividerItemDecoration(activity, 0, 1,
                    activity.getResources().getColor(R.color.divider_list))); // 线性竖向分隔线
            HeaderAdapter headerAdapter = new HeaderAdapter(activity, actionAdapter);
            View headerView = ActivityHelper.inflate(activity, R.layout.fragment_neighbor_action_page_header);
            actionAdapter.initLabels(headerView);
            headerAdapter.addHeaderView(headerView); // 将头部视图的标签集成到recyclerView
            // The wrapper sits over the header adapter, so adapter positions count the header row;
            // onItemClick subtracts one for it.
            wrapperAdapter = createLoadMoreView(headerAdapter, rvNeighborCommunityAction);
            rvNeighborCommunityAction.setAdapter(wrapperAdapter);
            actionAdapter.setOnItemClickListener(this);
        } else {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 重新加载数据
     */
    private void reload() {
        // Skipped when there is no presenter or the views are unbound (flLoadingData is null after
        // unbind). In that case only the communityId set by the caller changes.
        if (presenter != null && flLoadingData != null) {
            pageNo = 1; // 重头开始
            flLoadingData.setState(LoadingDataView.STATE_LOADING); // 加载中状态
            actionList.clear(); // 清空数据
            // Passing the emptied list clears the rows on screen before the new first page
            // arrives.
            initAdapter(actionList);
            loadingMore = false; // 重置加载更多标识
            String userId = UserDataManager.getCurrentUserId();
            ((CommunityActionPresenter) presenter).loadCommunityActions(String.valueOf(pageNo), userId, communityId, labelId);
        }
    }

    /**
     * This is the pull-to-refresh path. Unlike reload, it keeps the current rows and state view.
     * With loadingMore false, showUserActions replaces the list when page 1 arrives.
     */
    @Override
    protected void onReload() {
        super.onReload();
        pageNo = 1;
        loadingMore = false; // 刷新
        String userId = UserDataManager.getCurrentUserId();
        ((CommunityActionPresenter) presenter).loadCommunityActions(String.valueOf(pageNo), userId, communityId, labelId);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // The next page is derived from the number of held items at 15 per page. For example, 30
        // items give page 2 with mod 0, so pageNo becomes 3; 37 items give page 2 with mod 7, so
        // pageNo becomes 4.
        int page = actionList.size() / 15;
        int mod = actionList.size() % 15;
        pageNo = mod == 0 ? page + 1 : page + 2;
        LogUtil2.debug("加载第： " + pageNo + "页..................");
        loadingMore = true;
        String userId = UserDataManager.getCurrentUserId();
        ((CommunityActionPresenter) presenter).loadCommunityActions(String.valueOf(pageNo), userId, communityId, labelId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_action;
    }

    @OnClick(R.id.iv_issued_activity)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_issued_activity: // 点击发起活动
                // The form URL is UrlConstants.activityFormUrl with type "3", the user id and an
                // empty id appended. It is opened in a WebViewFragment posted on EventBus inside a
                // StartBrotherEvent.
                Map<String, String> params = new ArrayMap<>();
                String userId = UserDataManager.getCurrentUserId();
                params.put("type", "3");
                params.put("userid", userId);
                params.put("id", "");
                // 以当前活动数据拼接h5页面的url地址（用于webview加载）
                String originalUrl = UrlConstants.activityFormUrl;
                String webUrl = HttpUtils.appendParamsWithTail(originalUrl, params);
                Bundle args = new Bundle();
                args.putString("url", webUrl);
                EventBus.getDefault().post(new StartBrotherEvent(WebViewFragment.newInstance(args)));
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onCommunityChangeEvent(CommunityChangeEvent event) {
        String communityId = event.communityId;
        // Only a different id, compared with StringUtil.isEquals, triggers reload, so reposting
        // the current community does nothing.
        if (!StringUtil.isEquals(communityId, this.communityId)) {
            this.communityId = communityId;
            reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unregistering here pairs with the register call in initView. The lists and the adapter are
        // reset in the same step, after the subscriber stops receiving events.
        EventBus.getDefault().unregister(this);
        labelList = new ArrayList<>();
        actionList = new ArrayList<>();
        actionAdapter = null;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ((CommunityActionPresenter) presenter).loadActionLabels();
    }

    @Override
    public void onNetworkFailure() {
        prLayout.stopRefresh();
        showEmpty(wrapperAdapter); // 去除footer
        // The error state covers the list only when nothing is shown yet. With rows already
        // loaded, a failed refresh or load-more just stops the spinner and drops the footer.
        if (CommonUtils.isListEmpty(actionList)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        ActivityHelper.dismissLoading((Context) activity);
    }

    @Override
    public void onServerFailure() {
        prLayout.stopRefresh();
        showEmpty(wrapperAdapter); // 去除footer
        if (CommonUtils.isListEmpty(actionList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onRetry() {
        // Retries whichever step is missing. If labels exist, it requests the action list for the
        // current pageNo; otherwise it requests the labels, which then lead to the list load.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        if (CommonUtils.isListNotEmpty(labelList)) {
            String userId = UserDataManager.getCurrentUserId();
            ((CommunityActionPresenter) presenter).loadCommunityActions(String.valueOf(pageNo), userId, communityId, labelId);
        } else {
            ((CommunityActionPresenter) presenter).loadActionLabels();
        }
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        LogUtil2.debug("获取睦邻圈活动标签列表失败>>>>>>>>>" + errorMsg);
        // This is the label-request failure path. It sets the server-error state whether or not
        // rows are shown.
        flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
    }

    @Override
    public void showActionLabels(List<NeighborActionLabel> labels) {
        // The list contents are replaced in place, so an adapter built earlier sees the new labels.
        labelList.clear();
        // A null result leaves labelList empty, which makes a later onRetry request labels again.
        if (labels != null) {
            labelList.addAll(labels);
        }
        // 重置页码
        pageNo = 1;
        String userId = UserDataManager.getCurrentUserId();
        ((CommunityActionPresenter) presenter).loadCommunityActions(String.valueOf(pageNo), userId, communityId,
                labelId);
    }

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter is protected, so a subclass can supply a different CommunityActionPresenter
        // here.
        return newPresenter();
    }

    @Override
    protected FragmentAnimator createAnimator() {
        return new DefaultNoAnimator();
    }

    protected CommunityActionPresenter newPresenter() {
        return new CommunityActionPresenter(activity, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        // A missing key leaves communityId null, and null is then passed to the presenter.
        communityId = args.getString("communityId"); // 当前小区的id
        flLoadingData.setEmptyDataTitle("还没有活动哦!"); // 设置空数据信息
        flLoadingData.setOnRefreshDataListener(this);
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                NeighborCommunityActionFragment.this.onReload();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // A null item is ignored; otherwise the activity's detail URL opens in a WebViewFragment.
        NeighborActionByUserId action = actionAdapter.getItem(position - 1); // 去掉头部
        if (action != null) {
            Bundle args = new Bundle();
            args.putString("title", "小区活动详情");
            args.putString("url", action.getDetailUrl()); // webview应该加载活动详情的url
            EventBus.getDefault().post(new StartBrotherEvent(WebViewFragment.newInstance(args)));
        }
    }

    @Override
    public void showLabelSelected(NeighborActionLabel label) {
        if (label != null) {
            LogUtil2.debug("板块名称: " + label.getName() + "  板块id: " + label.getId());
            // Selecting a label restarts paging like reload does: page 1, an emptied list and the
            // loading state, but with the new labelId. The id "all" clears the filter.
            labelId = "all".equals(label.getId()) ? null : label.getId();
            flLoadingData.setState(LoadingDataView.STATE_LOADING);
            pageNo = 1;
            loadingMore = false;
            actionList.clear();
            initAdapter(actionList);
            String userId = UserDataManager.getCurrentUserId();
            ((CommunityActionPresenter) presenter).loadCommunityActions(String.valueOf(pageNo), userId, communityId, labelId);
        }
    }

    @Override
    public void showListError(String errorMsg) {
        LogUtil2.error("获取活动列表失败>>>>>>" + errorMsg);
        prLayout.stopRefresh();
        // This follows the same pattern as onServerFailure: stop refresh and drop the footer, and
        // show an error only when the list is empty.
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(actionList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void showUserActions(List<NeighborActionByUserId> actions) {
        prLayout.stopRefresh(); // 不管有没有数据都要关闭刷新
        if (CommonUtils.isListNotEmpty(actions)) {
            LogUtil2.debug("获取第 " + pageNo + " 页睦邻圈小区活动成功+.............大小： " + actions.size());
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            // A load-more appends. A first load or refresh replaces the list and resets the
            // load-more footer.
            if (loadingMore) {
                actionList.addAll(actions);
            } else {
                actionList.clear();
                actionList.addAll(actions);
                showLoading(wrapperAdapter);
            }
            initAdapter(actionList);
        } else {
            // An empty load-more page keeps the existing rows and only ends the footer. An empty
            // first page shows the empty state with retry.
            if (loadingMore) { // 加载更多
                showEmpty(wrapperAdapter);
            } else { // 空数据
                flLoadingData.setState(LoadingDataView.STATE_EMPTY_RETRY);
            }
        }
    }
}
