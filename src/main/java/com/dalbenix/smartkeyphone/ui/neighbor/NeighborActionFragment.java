/*
 * Shows a paged, pull-to-refresh list of neighbour activities filtered by a label, with
 * UserActionPresenter loading data and calling back into the view methods. Loading starts in
 * onLazyInitView by fetching labels. showLabels then asks for page 1, and showUserActions appends
 * to or replaces actionList depending on loadingMore. Picking a label in the list header
 * (addLabel) resets paging and reloads, pulling down reloads page 1, and the load-more footer asks
 * for the next page. pageNo, loadingMore, labelId and actionList are shared by all these
 * callbacks.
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
import com.renvafen.headerfooter.HeaderAdapter;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.fragmentation.anim.DefaultNoAnimator;
import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.NeighborActionAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.NeighborActionByUserId;
import com.dalbenix.smartkeyphone.bean.NeighborActionLabel;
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

public class NeighborActionFragment extends MVPBaseFragment<UserActionPresenter> implements ListAdapter2.OnItemClickListener
        , LoadingDataView.OnRefreshDataListener, NeighborActionContract.NeighborActionView{

    @Bind(R.id.rv_neighbor_action)
    RecyclerView rvNeighborAction;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    /**
     * The RecyclerView holds wrappedAdapter, which wraps a header adapter, which wraps this
     * adapter. Both fields stay null until initAdapter first runs, from a non-empty result or from
     * addLabel.
     */
    private NeighborActionAdapter adapter;
    private LoadMoreAdapter wrappedAdapter;

    /**
     * onReload, onLoadMore and addLabel set this before each request. showUserActions reads it to
     * append (true) or replace (false).
     */
    private boolean loadingMore = false;    //是否是加载更多
    private List<NeighborActionByUserId> actionList = new ArrayList<>();
    private List<NeighborActionLabel> labelList = new ArrayList<>();
    private int pageNo = 1;
    /**
     * Null means no label filter. addLabel maps the "all" id to null.
     */
    private String labelId = null;  //默认为全部

    //数据刷新
    @Override
    protected void onReload() {
        super.onReload();
        // A reload always starts again from page 1 and replaces the list, whatever was loaded
        // before.
        pageNo = 1;
        loadingMore = false;
        String userId = UserDataManager.getCurrentUserId();
        presenter.loadUserActions(String.valueOf(pageNo),userId,labelId);
    }

    //加载更多
    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // The next page is worked out from how many rows are held, assuming 15 per page. For 30
        // rows, i=2 and j=1, so page 3 is requested; with 0 rows, page 1.
        int size= actionList.size();
        int  i=size/15;
        int j=size%15==0?1:2;
        pageNo =i+j;
        LogUtil2.info("加载第： "+pageNo+"页..................");
        loadingMore = true;
        String userId = UserDataManager.getCurrentUserId();
        presenter.loadUserActions(String.valueOf(pageNo),userId,labelId);
    }

    public static NeighborActionFragment newInstance(Bundle args) {
        NeighborActionFragment fragment = new NeighborActionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_neighbor_action;
    }

    @Override
    public void showUserActions(List<NeighborActionByUserId> list) {
        // The pull-down spinner is stopped on every response, even an empty one.
        prLayout.finishRefresh();
        if(CommonUtils.isListNotEmpty(list)){
            LogUtil2.info("获取第 "+pageNo+" 页睦邻圈活动成功+.............大小： "+list.size());
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);

            // The first page replaces the list rather than adding to it, so a refresh does not
            // duplicate rows. The list is changed in place, so the adapter built over it sees the
            // new rows.
            if (loadingMore) {
                actionList.addAll(list);
            }else{
                actionList.clear();
                actionList.addAll(list);
                showLoading(wrappedAdapter);
            }
            initAdapter(actionList);	//加入数据

        }else{
            // An empty page while loading more only changes the footer. An empty first page swaps
            // the whole screen for the empty state with a retry button.
            if (loadingMore) {
                showEmpty(wrappedAdapter);
            } else {
               flLoadingData.setState(LoadingDataView.STATE_EMPTY_RETRY);
            }
        }
    }

    @Override
    public void showError(String info) {
        LogUtil2.error("获取活动列表失败>>>>>>"+info);
        prLayout.finishRefresh();
        showLoadFailed(wrappedAdapter);
        // The full-screen error state is shown only when nothing is on screen yet; rows already
        // loaded stay visible, and only the footer reports the failure.
        if (CommonUtils.isListEmpty(actionList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }


    @Override
    public void addLabel(NeighborActionLabel label) {
        if (label!=null){
            LogUtil2.info("板块名称: "+label.getName()+"  板块id: "+label.getId());

            // Only the id "all" clears the filter; any other id, including null, is used as the
            // filter.
            labelId = "all".equals(label.getId())
                    ? null : label.getId();
            flLoadingData.setState(LoadingDataView.STATE_LOADING);
            pageNo = 1;
            loadingMore = false;
            // The old rows are cleared and the adapter is refreshed, so the previous label's rows
            // vanish while the new label loads.
            actionList.clear();
            initAdapter(actionList);
            String userId = UserDataManager.getCurrentUserId();
            presenter.loadUserActions(String.valueOf(pageNo),userId,labelId);
        }
    }

    protected UserActionPresenter newActionPresenter() {
         return new UserActionPresenter(context, this);
    }
    @Override
    protected UserActionPresenter createPresenter() {
        return newActionPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        flLoadingData.setEmptyDataTitle("还没有活动哦!");
        flLoadingData.setOnRefreshDataListener(this);
        // Pull-to-refresh goes through onReload so that pageNo and loadingMore are reset the same
        // way on every refresh.
        prLayout.setPullRefreshListener(new PullRefreshCallback(){
            @Override
            public void onRefresh() {
                super.onRefresh();
                NeighborActionFragment.this.onReload();
            }
        });

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Labels are fetched before any activities. The first page is requested in showLabels once
        // the labels have arrived.
        presenter.loadActionLabels();
    }

    @Override
    public void onRefreshData() {
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        // If labels have not loaded yet, retry starts from the labels, which then load the page;
        // otherwise only the current page is fetched again.
        if(CommonUtils.isListNotEmpty(labelList)){
            String userId = UserDataManager.getCurrentUserId();
            presenter.loadUserActions(String.valueOf(pageNo), userId, labelId);
        }else {
            presenter.loadActionLabels();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 0 is the header view added in initAdapter, so list rows sit one position lower
        // than the adapter's items.
        NeighborActionByUserId actionEntity= adapter.getItem(position-1);
            if (actionEntity!=null&&actionEntity.getDetailUrl()!=null) {
                Bundle bundle=new Bundle();
                bundle.putString("title", "睦邻圈活动详情");
                bundle.putString("url", actionEntity.getDetailUrl());
                EventBus.getDefault().post(new StartBrotherEvent(WebViewFragment.newInstance(bundle)));
            }
    }

    @Override
    public void showLabels(List<NeighborActionLabel> _list) {
        // Any later page load keeps the current labelId filter, and loadingMore is left as it was.
        labelList = _list;
        pageNo = 1;
        String userId = UserDataManager.getCurrentUserId();
        presenter.loadUserActions(String.valueOf(pageNo),userId,labelId);
    }

    @Override
    public void showMessage(String text) {
        LogUtil2.info("获取睦邻圈活动标签列表失败>>>>>>>>>"+text);
        // Reached when the label request fails, so the whole screen shows the server error.
        flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
    }

    @Override
    public void onNetworkFailure() {
        prLayout.finishRefresh();
        showLoadFailed(wrappedAdapter);

        if (CommonUtils.isListEmpty(actionList)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        // Unlike onServerFailure, a network failure also shows a network-error message through
        // ActivityHelper.
        ActivityHelper.showNetworkError((Context) activity);
    }

    @Override
    public void onServerFailure() {
        prLayout.finishRefresh();
        showLoadFailed(wrappedAdapter);
        if (CommonUtils.isListEmpty(actionList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }


    /**
     * 初始化适配器
     */
    private void initAdapter(List<NeighborActionByUserId> actionList1) {
        // The first call builds the adapter chain, header and divider once. Each later call only
        // tells the outer wrapper to redraw. The field list is only ever changed in place, never
        // replaced, so the redraw picks up the new rows.
        if(adapter == null){
            adapter = new NeighborActionAdapter(context, presenter, actionList1, labelList, R.layout.recycler_item_neighbor_action);
            setLinearLayout(rvNeighborAction, LinearLayoutManager.VERTICAL);
            rvNeighborAction.addItemDecoration(new DividerItemDecoration(activity,
                    0, 1,
                    activity.getResources().getColor(R.color.divider_list)));

            HeaderAdapter headerAdapter = new HeaderAdapter(context, adapter);
            View header = ActivityHelper.inflate(context, R.layout.fragment_neighbor_action_page_header);
            // The header's label views are set up by the adapter, and it is what calls addLabel
            // when the user picks a label.
            adapter.initLabels(header);
            //添加头布局
            headerAdapter.addHeaderView(header);
            //设置上啦加载更多
            wrappedAdapter = createLoadMoreView(headerAdapter, rvNeighborAction);
            rvNeighborAction.setAdapter(wrappedAdapter);
            //添加点击事件
            adapter.setOnItemClickListener(this);
        }else {
            wrappedAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Both lists are dropped along with the bound views, so they are null after the view is
        // destroyed.
        labelList=null;
        actionList=null;
    }

    @OnClick({R.id.iv_issued_activity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_issued_activity:  //发布活动
                Map<String, String> mParams = new ArrayMap<>();
                String userId = UserDataManager.getCurrentUserId();
                // The form is opened with type "2", the current user id and an empty id, and is
                // shown in a WebViewFragment started through an EventBus event.
                mParams.put("type", "2");
                mParams.put("userid", userId);
                mParams.put("id", "");
                Bundle bundle=new Bundle();
                bundle.putString("url", HttpUtils.appendParamsWithTail(UrlConstants.activityFormUrl,mParams));
                EventBus.getDefault().post(new StartBrotherEvent(WebViewFragment.newInstance(bundle)));
                break;
            default:
                break;
        }
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

}
