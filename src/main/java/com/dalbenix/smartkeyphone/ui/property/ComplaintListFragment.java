/*
 * Shows the current user's complaints for one community as a paged list with pull-to-refresh and
 * load-more. Requests go through ComplaintListPresenter with a page size of "10" and a cursor in
 * lastItemId. The presenter answers through showComplaintList or one of the failure callbacks,
 * which fill or reset complaintList and switch the LoadingDataView between loading, content, empty
 * and error states. loadingMore is set by whichever call started the request and decides whether a
 * page is appended or replaces the list. An EventBus subscription lets other screens ask for a
 * refresh or push a just-posted complaint onto the top of the list.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.dalbenix.smartkeyphone.adapter.ComplaintListAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyComplaintList;
import com.dalbenix.smartkeyphone.bean.MyComplaintList.HicomplaintListBean;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ComplaintListFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener,
        LoadingDataView.OnRefreshDataListener, ComplaintListContract.ComplaintListView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_complaint_list)
    RecyclerView rvComplaintList;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    private String communityId;
    private ComplaintListAdapter complaintAdapter = null;
    private LoadMoreAdapter wrapperAdapter = null;
    /**
     * Cursor sent with every request; onReload resets it to "0" and onLoadMore sets it to the
     * autoId of the last loaded item.
     */
    private String lastItemId = "0";
    /**
     * True when the request in flight came from onLoadMore; showComplaintList then appends instead
     * of replacing.
     */
    private boolean loadingMore = false;
    /**
     * Never reassigned, only cleared and refilled, and every showComplaints call passes this same
     * list.
     */
    private List<HicomplaintListBean> complaintList = new ArrayList<>();

    public static ComplaintListFragment newInstance(Bundle args) {
        ComplaintListFragment fragment = new ComplaintListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the adapter chain once, wrapping the list adapter in the load-more adapter that the
     * RecyclerView actually shows. Later calls only notify the wrapper that the shared
     * complaintList changed.
     */
    private void showComplaints(List<HicomplaintListBean> dataList) {
        if (complaintAdapter == null) {
            // The presenter is handed to the adapter too; this cast assumes buildPresenter
            // returned a ComplaintListPresenter.
            complaintAdapter = new ComplaintListAdapter(context, dataList, R.layout.recycler_item_complaint_list_item_view,
                    (ComplaintListPresenter) presenter);
            setLinearLayout(rvComplaintList, LinearLayoutManager.VERTICAL);
            rvComplaintList.addItemDecoration(new DividerItemDecoration(
                    activity,
                    0,
                    1,
                    activity.getResources().getColor(R.color.divider_list)));
            wrapperAdapter = createLoadMoreView(complaintAdapter, rvComplaintList);
            rvComplaintList.setAdapter(wrapperAdapter);
            complaintAdapter.setOnItemClickListener(this);
        } else {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pull-to-refresh path: clears the load-more flag and rewinds the cursor so the answer
     * replaces the whole list.
     */
    @Override
    protected void onReload() {
        super.onReload();
        loadingMore = false;
        lastItemId = "0";
        String tUserId = UserDataManager.getCurrentUserId();
        ((ComplaintListPresenter) presenter).loadComplaints(tUserId,
                communityId, "10", lastItemId, null);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadingMore = true;
        // Requires at least one loaded item. If the last item's autoId is 57 the cursor becomes
        // "57"; the concatenation turns the id into text.
        lastItemId = complaintList.get(complaintList.size() - 1).getAutoId() + "";
        String tUserId = UserDataManager.getCurrentUserId();
        ((ComplaintListPresenter) presenter).loadComplaints(tUserId,
                communityId, "10", lastItemId, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_complaint_list;
    }

    void onBackClicked(View view) {
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The full-screen error state appears only when nothing is loaded; with items already shown,
     * the list stays and only the refresh indicator and footer are reset.
     */
    @Override
    public void onNetworkFailure() {
        prLayout.stopRefreshing();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(complaintList)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        // The no-network notice is shown whether or not the list is empty.
        ActivityHelper.showNoNetwork(activity);
    }

    @Override
    public void onServerFailure() {
        prLayout.stopRefreshing();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(complaintList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    /**
     * EventBus subscriber for Bundles whose "action" string picks the work; a missing or unknown
     * action is ignored. It is registered in initView and unregistered in onDestroyView, so events
     * arrive only while the view exists.
     */
    @Subscribe
    public void refreshComplaintList(Bundle bundle) {
        String action = bundle.getString("action", "");
        switch (action) {
            case "refreshComplaintList":
                // prLayout is null once ButterKnife has unbound the views. The runnable is posted
                // on the layout's handler to run after one second rather than now.
                if (prLayout != null) {
                    prLayout.getHandler().postDelayed(ComplaintListRefreshRunnable.create(this), 1000);
                }
                break;
            case "addItemToComplaintList":
                String content = bundle.getString("content", "");
                ArrayList<String> imagePathList = bundle.getStringArrayList("imagePathList");
                // The item is inserted only after a first page has built the adapter; before that
                // the event is dropped.
                if (complaintAdapter != null && CommonUtils.isListNotEmpty(imagePathList)) {
                    LogUtil2.info("传过来的内容: " + content + " 图片列表大小: " + imagePathList.size());
                    HicomplaintListBean complaintBean = new HicomplaintListBean();
                    complaintBean.setCreateDateString("刚刚");
                    complaintBean.setContent(content);
                    complaintBean.setComplaintStatus("1");
                    // The last path is the add-photo placeholder and is left out; subList is a view
                    // of the bundle's list.
                    if (imagePathList.size() >= 2) {
                        // For example, [B, A, addPhoto] gives imglist [B, A]; a one-entry list
                        // leaves imglist unset.
                        complaintBean.setImglist(imagePathList.subList(0, imagePathList.size() - 1));
                    }
                    complaintList.add(0, complaintBean);
                    showComplaints(complaintList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * communityId comes from the arguments set by newInstance, so getArguments() must not be null
     * here.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(ComplaintListBackClickListener.create(this));
        titleBar.setRightTitleClickListener(ComplaintListAddClickListener.create(this));
        communityId = getArguments().getString("communityId");
        flLoadingData.setEmptyDataTitle("暂无记录哦!");
        flLoadingData.setOnRefreshDataListener(this);
        // A pull reuses onReload, so it requests the same first page as a reload.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                ComplaintListFragment.this.onReload();
            }
        });
    }

    /**
     * Retry from the LoadingDataView: unlike onReload it keeps the current cursor and loadingMore,
     * so it repeats the last request's paging.
     */
    @Override
    public void onRefreshData() {
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        String tUserId = UserDataManager.getCurrentUserId();
        ((ComplaintListPresenter) presenter).loadComplaints(tUserId,
                communityId, "10", lastItemId, null);
    }

    void onAddComplaintClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("communityId", communityId);
        start(ComplaintIssuedFragment.newInstance(bundle));
    }

    /**
     * First data load, using whatever cursor lastItemId holds, initially "0".
     */
    @Override
    protected void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        String tUserId = UserDataManager.getCurrentUserId();
        ((ComplaintListPresenter) presenter).loadComplaints(tUserId,
                communityId, "10", lastItemId, null);
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Handled like onServerFailure, including the server-error state when nothing is loaded.
     */
    @Override
    public void showEmptyState() {
        prLayout.stopRefreshing();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(complaintList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    /**
     * position indexes the inner list adapter; an item without a details URL does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        HicomplaintListBean complaintBean = complaintAdapter.getItem(position);
        if (complaintBean != null) {
            String url = complaintBean.getDetails();
            if (url != null) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                start(WebViewFragment.newInstance(bundle), 2);
            }
        }
    }

    /**
     * A non-empty page extends the list on load-more or replaces it otherwise, and then redraws.
     * An empty page during load-more only shows a toast and leaves list and state as they are; on
     * a fresh load it shows the empty state.
     */
    @Override
    public void showComplaintList(MyComplaintList myComplaintList) {
        prLayout.stopRefreshing();
        List<HicomplaintListBean> dataList = myComplaintList.getHicomplaintList();
        if (CommonUtils.isListNotEmpty(dataList)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            if (loadingMore) {
                complaintList.addAll(dataList);
            } else {
                complaintList.clear();
                complaintList.addAll(dataList);
                // Only a fresh first page calls showLoading on the wrapper; the failure paths call
                // showEmpty on it instead.
                showLoading(wrapperAdapter);
            }
            showComplaints(complaintList);
        } else {
            if (loadingMore) {
                ToastUtil.showToast(context, "没有更多数据了!");
            } else {
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }
        }
    }

    /**
     * The null check covers a call that arrives after the views were unbound.
     */
    void startRefreshing() {
        if (prLayout != null) {
            prLayout.startRefreshing();
        }
    }

    /**
     * createPresenter delegates here; every presenter call in this class casts to
     * ComplaintListPresenter, so an override must return that type.
     */
    protected ComplaintListPresenter buildPresenter() {
        return new ComplaintListPresenter(context, this);
    }

    @Override
    public void showImageGallery(List<String> imageList, int position, View view) {

    }
}
