/*
 * Lists the users the current user follows as a paged list, with pull-to-refresh, load-more, a
 * full-screen loading, error and empty state, and a long-press menu to unfollow. onInitData asks
 * FriendListPresenter for the first 10 entries. Pages return through showUsers, and failures
 * through onNetworkFailure, onServerFailure and showListError. lastId and loadingMore carry paging
 * state from onReload and onLoadMore to showUsers. An unfollow calls removeFriend, and
 * onActionSuccess then triggers a pull-refresh so the list reloads from the first page.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.ContextMenuRecyclerView;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.MyFollowAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.ui.contacts.NeighborInfoFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyFollowFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener, LoadingDataView.OnRefreshDataListener, FriendListContract.FriendListView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_my_follow)
    ContextMenuRecyclerView rvMyFollow;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    /**
     * Null until initMyFollowList first runs. Positions from clicks and the context menu are
     * looked up in this adapter.
     */
    private MyFollowAdapter myFollowAdapter;
    private LoadMoreAdapter wrapperAdapter = null;

    /**
     * Changed in place rather than reassigned. This same instance is handed to MyFollowAdapter on
     * first setup.
     */
    private List<EaseUser> follows = new ArrayList<>();
    /**
     * "0" means the first page; otherwise it holds the auto id of the last entry shown.
     */
    private String lastId = "0";
    private boolean loadingMore = false;

    /**
     * On the first call it sets up the layout, the divider, the load-more wrapper and the click
     * listener. Later calls only notify the wrapper. showUsers also calls it with an empty list,
     * so the adapter can be created on an empty first result.
     */
    private void initMyFollowList(List<EaseUser> friends) {
        if (myFollowAdapter == null) {
            myFollowAdapter = new MyFollowAdapter(context, friends, R.layout.recycler_item_my_follow_list_view);
            setLinearLayout(rvMyFollow, 1);
            rvMyFollow.addItemDecoration(new DividerItemDecoration(activity, 0, 1, activity.getResources().getColor(R.color.divider_list)));
            wrapperAdapter = createLoadMoreView(myFollowAdapter, rvMyFollow);
            rvMyFollow.setAdapter(wrapperAdapter);
            myFollowAdapter.setOnItemClickListener(this);
        } else {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    public static MyFollowFragment newInstance(Bundle args) {
        MyFollowFragment fragment = new MyFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onReload() {
        super.onReload();
        loadingMore = false;
        lastId = "0";
        ((FriendListPresenter) presenter).loadFriends(UserDataManager.getCurrentUserId(), 10, lastId);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadingMore = true;
        lastId = follows.get(follows.size() - 1).getAutoId();
        ((FriendListPresenter) presenter).loadFriends(UserDataManager.getCurrentUserId(), 10, lastId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_follow;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.remove_follow:
                loadingDialog.show("取消关注...");
                ContextMenuRecyclerView.RecyclerContextMenuInfo menuInfo = (ContextMenuRecyclerView.RecyclerContextMenuInfo) item
                        .getMenuInfo();
                String currentUserId = UserDataManager.getCurrentUserId();
                EaseUser user = myFollowAdapter.getItem(menuInfo.position);
                ((FriendListPresenter) presenter).removeFriend(currentUserId, user.getTUserId(), "1");
                break;
        }

        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, R.id.remove_follow, 0, "取消关注");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        prLayout.finishRefresh();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(follows))
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        ActivityHelper.showNetworkError((Context) activity);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
        prLayout.finishRefresh();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(follows))
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
    }

    @Override
    public void onRefreshData() {
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        String currentUserId = UserDataManager.getCurrentUserId();
        ((FriendListPresenter) presenter).loadFriends(currentUserId, 10, lastId);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // 拉取关注用户列表
        ((FriendListPresenter) presenter).loadFriends(UserDataManager.getCurrentUserId(), 10, lastId);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showListError() {
        prLayout.finishRefresh();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(follows))
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
    }

    @Override
    public void onActionSuccess() {
        loadingDialog.dismiss();
        ToastUtil.showSuccess(context, "已取消关注!");
        prLayout.autoRefresh();
    }

    @Override
    public void onActionError() {
        loadingDialog.dismiss();
        ToastUtil.showFailure(context, "取消关注失败，请重试!");
    }

    protected FriendListPresenter newPresenter() {
        return new FriendListPresenter(context, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(v -> onBackClick(v));
        flLoadingData.setEmptyDataTitle("暂无关注...");
        flLoadingData.setOnRefreshDataListener(this);
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                MyFollowFragment.this.onReload();
            }
        });
        registerForContextMenu(rvMyFollow);
    }

    void onBackClick(View v) {
        pop();
    }

    @Override
    public void onItemClick(View v, int position) {
        EaseUser item = myFollowAdapter.getItem(position);
        if (item != null && item.getTEaseMobID() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", item.getTUserId());
            bundle.putString("easeId", item.getTEaseMobID());
            bundle.putString("photoUrl", item.getPhotoUrl());
            bundle.putString("sex", item.getSex());
            bundle.putString("age", item.getAge());
            bundle.putString("userPhone", item.getPhone());
            bundle.putString("buildingName", "");
            bundle.putString("userName", EaseUserUtils.getUserTitle(context, item));
            start(NeighborInfoFragment.newInstance(bundle));
        }
    }

    @Override
    public void showUsers(List<EaseUser> friends) {
        prLayout.finishRefresh();
        if (CommonUtils.isListNotEmpty(friends)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            if (loadingMore) {
                follows.addAll(friends);
            } else {
                follows.clear();
                follows.addAll(friends);
                showLoading(wrapperAdapter);
            }
            initMyFollowList(follows);
        } else {
            if (loadingMore) {
                showEmpty(wrapperAdapter);
            } else {
                follows.clear();
                initMyFollowList(follows);
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }
        }
    }
}
