/*
 * Shows the current user's fans as a paged list, with a short list of recommended users,
 * pull-to-refresh, load-more and a full-screen loading, error and empty state. onInitData asks the
 * UserSearchPresenter for 3 recommended users and a first page of 10 fans. Fan pages come back
 * through addUsers, recommendations through showUsers, and failures through onNetworkFailure,
 * onServerFailure and showEmpty. lastId and loadingMore carry paging state from onReload and
 * onLoadMore to addUsers, which uses them to replace or append. Following a user runs from addUser
 * to showUser on success, or to hideLoading on failure.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.UserAdapter;
import com.dalbenix.smartkeyphone.adapter.UserFollowAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.ui.contacts.NeighborInfoFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Fans screen: a paged list of the current user's fans plus a short list of recommended users.
 * Presenter results arrive through FansContract.FansView.
 */
public class MyFansFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener, LoadingDataView.OnRefreshDataListener, FansContract.FansView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_my_fans)
    RecyclerView rvMyFans;
    @Bind(R.id.rv_interested_user)
    RecyclerView rvInterestedUser;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    /**
     * Stays null until initMyFansList first runs. That null check is how initMyFansList tells
     * first setup apart from a later redraw.
     */
    private UserFollowAdapter myFansAdapter;
    private UserAdapter interestedAdapter;

    /**
     * Changed in place with clear and addAll, never reassigned. This same instance is handed to
     * UserFollowAdapter when the list is first built.
     */
    private List<EaseUser> fans = new ArrayList<>();
    /**
     * The load-more wrapper around myFansAdapter. It stays null until the fans list is first
     * built, and the failure callbacks pass it to showEmpty whatever its state.
     */
    private LoadMoreAdapter wrapperAdapter = null;
    /**
     * Paging cursor: "0" asks for the first page, and otherwise it holds the auto id of the last
     * fan already shown.
     */
    private String lastId = "0";
    /**
     * Tells addUsers whether the incoming page is appended to fans or replaces them.
     */
    private boolean loadingMore = false;

    public static MyFansFragment newInstance(Bundle args) {
        MyFansFragment fragment = new MyFansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs each time showUsers delivers recommendations. It builds a new UserAdapter over that
     * list, gives it the presenter cast to UserSearchPresenter, and attaches it to the second
     * RecyclerView.
     */
    private void initInterestedList(List<EaseUser> fans) {
        interestedAdapter = new UserAdapter(context, fans, R.layout.recycler_item_interested_user_view, (UserSearchPresenter) presenter);
        setLinearLayout(rvInterestedUser, 1);
        rvInterestedUser.addItemDecoration(new DividerItemDecoration(activity, 0, 1, activity.getResources().getColor(R.color.divider_list)));
        rvInterestedUser.setAdapter(interestedAdapter);
    }

    /**
     * On the first call it sets up the layout, the divider, the load-more wrapper and the item
     * click listener. Later calls only notify the wrapper, because fans has already been changed
     * in place.
     */
    private void initMyFansList(List<EaseUser> fans) {
        if (myFansAdapter == null) {
            myFansAdapter = new UserFollowAdapter(context, fans, R.layout.recycler_item_my_fans_list_view, (UserSearchPresenter) presenter);
            setLinearLayout(rvMyFans, 1);
            rvMyFans.addItemDecoration(new DividerItemDecoration(activity, 0, 1, activity.getResources().getColor(R.color.divider_list)));
            wrapperAdapter = createLoadMoreView(myFansAdapter, rvMyFans);
            rvMyFans.setAdapter(wrapperAdapter);
            myFansAdapter.setOnItemClickListener(this);
        } else {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onReload() {
        super.onReload();
        loadingMore = false;
        lastId = "0";
        ((UserSearchPresenter) presenter).loadUsers(UserDataManager.getCurrentUserId(), 10, lastId);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadingMore = true;
        lastId = fans.get(fans.size() - 1).getAutoId();
        ((UserSearchPresenter) presenter).loadUsers(UserDataManager.getCurrentUserId(), 10, lastId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_fans;
    }

    @OnClick(R.id.rl_interested_user)
    public void onClick() {
        start(new InterestedUserFragment());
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
        if (CommonUtils.isListEmpty(fans))
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        ActivityHelper.showNetworkError((Context) activity);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
        prLayout.finishRefresh();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(fans))
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
    }

    @Override
    public void onRefreshData() {
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        String currentUserId = UserDataManager.getCurrentUserId();
        ((UserSearchPresenter) presenter).loadUsers(currentUserId, 10, lastId);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // 推荐兴趣用户
        ((UserSearchPresenter) presenter).searchUsers(UserDataManager.getCurrentUserId(), 3, "");
        // 拉取粉丝列表
        ((UserSearchPresenter) presenter).loadUsers(UserDataManager.getCurrentUserId(), 10, lastId);
    }

    @Override
    public void addUser(EaseUser add) {
        loadingDialog.show("正在关注...");
        ((UserSearchPresenter) presenter).applyFriend(UserDataManager.getCurrentUserId(), add, "0");
    }

    @Override
    public void addUsers(List<EaseUser> users) {
        prLayout.finishRefresh();
        if (CommonUtils.isListNotEmpty(users)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            if (loadingMore) {
                fans.addAll(users);
            } else {
                fans.clear();
                fans.addAll(users);
                showLoading(wrapperAdapter);
            }
            initMyFansList(fans);
        } else {
            if (loadingMore) {
                showEmpty(wrapperAdapter);
            } else {
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected UserSearchPresenter newPresenter() {
        return new UserSearchPresenter(context, this);
    }

    @Override
    public void showEmpty() {
        prLayout.finishRefresh();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(fans))
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        ToastUtil.showFailure(context, "关注失败，请重试!");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(v -> onBackClick(v));
        flLoadingData.setOnRefreshDataListener(this);
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                MyFansFragment.this.onReload();
            }
        });
    }

    void onBackClick(View v) {
        pop();
    }

    @Override
    public void onItemClick(View v, int position) {
        EaseUser item = myFansAdapter.getItem(position);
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
    public void showUser(EaseUser useInfo) {
        loadingDialog.dismiss();
        ToastUtil.showSuccess(context, "已成功关注!");
        // 刷新所有列表
        useInfo.setFollow("1");
        if (interestedAdapter != null)
            interestedAdapter.notifyDataSetChanged();
        initMyFansList(fans);
    }

    @Override
    public void showMessage(String message) {
        LogUtil2.e("获取推荐用户失败>>>>" + message);
    }

    @Override
    public void showUsers(List<EaseUser> users) {
        initInterestedList(users);
    }
}
