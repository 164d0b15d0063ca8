/*
 * Shows the current user's repair requests for one community as a paged list with pull-to-refresh.
 * Loads go through RepairListPresenter, which answers via onRepairListLoaded or the failure
 * callbacks; loadingMore and lastAutoId decide whether a page replaces the list or is appended to
 * it. The list object is handed to the adapter once, and later changes only notify the adapter.
 * Bundles posted on EventBus can prepend a locally built item or schedule a refresh.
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
import com.dalbenix.smartkeyphone.adapter.RepairListAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyRepairList;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RepairListFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener, LoadingDataView.OnRefreshDataListener, RepairListContract.RepairListView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_repair_list)
    RecyclerView rvRepairList;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    private String communityId;
    private RepairListAdapter repairListAdapter;
    private LoadMoreAdapter loadingAdapter;
    /**
     * Paging cursor sent with each request: "0" means the first page, and onLoadMore sets it to
     * the last shown item's autoId.
     */
    private String lastAutoId = "0";
    /**
     * Marks the latest request as a next-page load so its items are appended; only onReload sets
     * it back to false.
     */
    private boolean loadingMore = false;
    private List<MyRepairList.HiygjrepairlistBean> repairList = new ArrayList<>();

    /**
     * The arguments must hold a "communityId" string; initView reads it and every request sends
     * it.
     */
    public static RepairListFragment newInstance(Bundle bundle) {
        RepairListFragment fragment = new RepairListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The first call builds the adapter, a vertical layout, a divider and the load-more wrapper
     * that the RecyclerView actually shows. Later calls ignore the argument and only notify the
     * wrapper, so changes must already be made in the list the adapter was built with.
     */
    private void setupRepairList(List<MyRepairList.HiygjrepairlistBean> repairList) {
        if (repairListAdapter == null) {
            repairListAdapter = new RepairListAdapter(context, repairList, R.layout.recycler_item_repair_list_item_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvRepairList.setLayoutManager(layoutManager);
            rvRepairList.addItemDecoration(new DividerItemDecoration(activity, 0, 1, activity.getResources().getColor(R.color.divider_list)));
            loadingAdapter = createLoadMoreView(repairListAdapter, rvRepairList);
            rvRepairList.setAdapter(loadingAdapter);
            repairListAdapter.setOnItemClickListener(this);
        } else {
            loadingAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadingMore = true;
        // Needs a non-empty list: if the last shown item's autoId is 57, the request asks for ten
        // items after "57".
        lastAutoId = repairList.get(repairList.size() - 1).getAutoId() + "";
        String userId = UserDataManager.getCurrentUserId();
        ((RepairListPresenter) presenter).loadRepairList(userId, communityId, 10 + "", lastAutoId, null, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair_list;
    }

    /**
     * Unregistering pairs with the register in initView, so posted Bundles stop reaching this
     * fragment once its views are unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        repairList = null;
    }


    /**
     * The flLoadingData null check skips all view work after unbind has cleared the fields.
     * Existing items stay on screen with only the footer marked failed; the full-screen error
     * state appears only when nothing is listed.
     */
    @Override
    public void onNetworkFailure() {
        if (flLoadingData != null) {
            prLayout.finishRefresh();
            showLoadFailed(loadingAdapter);
            if (CommonUtils.isListEmpty(repairList)) {
                flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
            }
            ActivityHelper.showNetworkError(activity);
        }
    }

    /**
     * Same as the network case, but with the server-error state and no ActivityHelper call.
     */
    @Override
    public void onServerFailure() {
        if (flLoadingData != null) {
            prLayout.finishRefresh();
            showLoadFailed(loadingAdapter);
            if (CommonUtils.isListEmpty(repairList)) {
                flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
            }
        }
    }

    /**
     * Receives every Bundle posted on the default EventBus and acts on its "action" string. A
     * Bundle without one, like the type choice RepairTypeFragment posts, matches no case and is
     * ignored.
     */
    @Subscribe
    public void refreshRepairList(Bundle extras) {
        String action = extras.getString("action", "");
        switch (action) {
            case "addItemToRepairList":
                String repairContent = extras.getString("content", "");
                ArrayList<String> imagePathList = extras.getStringArrayList("imagePathList");
                // A local item is added only when at least one image path arrives. The newest photo
                // (the first path; the add-photo placeholder is last), when present, becomes its image.
                if (repairListAdapter != null && CommonUtils.isListNotEmpty(imagePathList)) {
                    LogUtil2.log("传过来的内容: " + repairContent + " 图片列表大小: " + imagePathList.size());
                    MyRepairList.HiygjrepairlistBean repairList = new MyRepairList.HiygjrepairlistBean();
                    repairList.setCreateDate("刚刚");
                    repairList.setTitle(repairContent);
                    repairList.setRepairContent("");
                    repairList.setRepairState("0");
                    // With a single path no image is set; with three paths, only the one at index
                    // 0 is used.
                    if (imagePathList.size() >= 2) {
                        repairList.setImageURL(imagePathList.get(0));
                    }
                    // Index 0 puts the new item at the top; setupRepairList then only notifies,
                    // because the adapter already exists.
                    this.repairList.add(0, repairList);
                    setupRepairList(this.repairList);
                }
                break;
            case "refreshRepairList":
                if (prLayout != null) {
                    // Runs startRefreshing after 1000 ms on the pull layout's handler;
                    // startRefreshing checks prLayout again because the view may be unbound by
                    // then.
                    prLayout.getHandler().postDelayed(RepairListRefreshRunnable.create(this), 1000);
                }
                break;
        }
    }

    void startRefreshing() {
        if (prLayout != null) {
            prLayout.autoRefresh();
        }
    }

    /**
     * Retry from the loading view: shows the loading state and sends a request with lastAutoId and
     * loadingMore left as they are.
     */
    @Override
    public void onRefreshData() {
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        String userId = UserDataManager.getCurrentUserId();
        ((RepairListPresenter) presenter).loadRepairList(userId, communityId, 10 + "", lastAutoId, null, null);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(RepairListBackClickListener.create(this));
        titleBar.setRightTitleClickListener(RepairListAddClickListener.create(this));
        flLoadingData.setEmptyDataTitle("暂无记录哦!");
        flLoadingData.setOnRefreshDataListener(this);
        communityId = getArguments().getString("communityId");
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                onReload();
            }
        });
    }

    /**
     * The first fetch asks for ten items from cursor "0"; the last two arguments are sent as null.
     */
    @Override
    protected void loadInitialData(Bundle savedInstanceState) {
        super.loadInitialData(savedInstanceState);
        String userId = UserDataManager.getCurrentUserId();
        ((RepairListPresenter) presenter).loadRepairList(userId, communityId, 10 + "", lastAutoId, null, null);
    }

    /**
     * Resetting both paging fields makes the response replace the list rather than extend it.
     */
    @Override
    protected void onReload() {
        super.onReload();
        loadingMore = false;
        lastAutoId = "0";
        String userId = UserDataManager.getCurrentUserId();
        ((RepairListPresenter) presenter).loadRepairList(userId, communityId, 10 + "", lastAutoId, null, null);
    }

    void onAddRepairClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("communityId", communityId);
        start(RepairIssuedFragment.newInstance(bundle));
    }

    /**
     * Items without a detail URL do nothing; all others open that URL in a web view.
     */
    @Override
    public void onItemClick(View view, int position) {
        MyRepairList.HiygjrepairlistBean repairList = repairListAdapter.getItem(position);
        if (repairList != null && repairList.getRepairDetails() != null) {
            Bundle args = new Bundle();
            args.putString("url", repairList.getRepairDetails());
            start(WebViewFragment.newInstance(args),2);
        }
    }

    void onBackClick(View view) {
        pop();
    }

    /**
     * A non-empty page is appended when loading more (10 shown plus 3 returned gives 13).
     * Otherwise it replaces the list and calls showLoading on the footer. An empty page sets the
     * footer's empty state when loading more, or the full-screen empty state otherwise.
     */
    @Override
    public void onRepairListLoaded(MyRepairList repairList) {
        if (flLoadingData != null) {
            prLayout.finishRefresh();
            List<MyRepairList.HiygjrepairlistBean> hiygjrepairlist = repairList.getHiygjrepairlist();
            if (CommonUtils.isListNotEmpty(hiygjrepairlist)) {
                flLoadingData.setState(LoadingDataView.STATE_CONTENT);
                if (loadingMore) {
                    this.repairList.addAll(hiygjrepairlist);
                } else {
                    this.repairList.clear();
                    this.repairList.addAll(hiygjrepairlist);
                    showLoading(loadingAdapter);
                }
                setupRepairList(this.repairList);
            } else {
                if (loadingMore) {
                    showEmpty(loadingAdapter);
                } else {
                    flLoadingData.setState(LoadingDataView.STATE_EMPTY);
                }
            }
        }
    }

    /**
     * Handled like a server failure: stop the pull indicator, mark the footer failed, and show the
     * server-error state only when the list is empty.
     */
    @Override
    public void onRepairListFailed() {
        if (flLoadingData != null) {
            prLayout.finishRefresh();
            showLoadFailed(loadingAdapter);
            if (CommonUtils.isListEmpty(repairList)) {
                flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
            }
        }
    }

    @Override
    protected RepairListPresenter createPresenter() {
        return new RepairListPresenter(context, this);
    }
}
