/*
 * Shows a paged list of users for the current user and lets them follow one. Pages of 10 are
 * fetched through a UserSearchPresenter with a cursor, lastAutoId: pull-to-refresh resets it to
 * "0", and load-more sets it to the last shown user's autoId. showUsers then replaces or appends
 * to the shared users list, depending on loadingMore. The list is shown through a UserAdapter
 * wrapped in a LoadMoreAdapter, both built on the first non-empty page. Errors switch the
 * full-screen LoadingDataView only while nothing is listed; otherwise they just end the load-more
 * footer.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.UserAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class InterestedUserFragment extends MVPBaseFragment implements LoadingDataView.OnRefreshDataListener,
        FansContract.FansView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_interested_user)
    RecyclerView rvInterestedUser;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    /**
     * Cleared and refilled in place rather than replaced, so the reference passed to UserAdapter
     * stays this same list.
     */
    private List<EaseUser> users = new ArrayList<>();
    private UserAdapter userAdapter;
    /**
     * Null until the first non-empty page reaches showUsers2.
     */
    private LoadMoreAdapter wrapperAdapter = null;
    /**
     * Paging cursor sent with each request; "0" asks for the first page.
     */
    private String lastAutoId = "0";
    /**
     * Set by onLoadMore and cleared by pull-to-refresh; showUsers reads it to choose between
     * appending and replacing.
     */
    private boolean loadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interested_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        flLoadingData.setOnRefreshDataListener(this);
        // 设置下拉刷新的界面监听
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // Resets both paging fields, so the reply replaces the list from the first page.
                loadingMore = false;
                lastAutoId = "0";
                ((UserSearchPresenter) presenter).searchUsers(UserDataManager.getCurrentUserId(), 10, lastAutoId);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected UserSearchPresenter newPresenter() {
        return new UserSearchPresenter(context, this);
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void showUsers(List<EaseUser> users) {
        // Stops the refresh spinner whether or not the page has data.
        prLayout.stopRefresh();
        if (CommonUtils.isListNotEmpty(users)) {
            flLoadingData.setLoadingState(LoadingDataView.STATE_CONTENT);
            // For example, after a first page of 10, a load-more page of 10 makes 20 entries, and
            // a refresh page then replaces them with its own 10.
            if (loadingMore) {
                this.users.addAll(users);
            } else {
                this.users.clear();
                this.users.addAll(users);
                showLoading(wrapperAdapter);
            }
            showUsers2(this.users);
        } else {
            // An empty reply while paging only changes the footer; an empty first page shows the
            // empty state for the whole view.
            if (loadingMore) {
                showEmpty(wrapperAdapter);
            } else {
                flLoadingData.setLoadingState(LoadingDataView.STATE_EMPTY);
            }
        }
    }

    private void showUsers2(List<EaseUser> users) {
        // Builds the adapter, layout manager, divider and load-more wrapper once; later pages only
        // notify the wrapper.
        if (userAdapter == null) {
            userAdapter = new UserAdapter(context, users, R.layout.recycler_item_interested_user_view,
                    (UserSearchPresenter) presenter);
            setLinearLayout(rvInterestedUser, 1);
            rvInterestedUser.addItemDecoration(new DividerItemDecoration(activity,
                    0, 1,
                    activity.getResources().getColor(R.color.divider_list)));
            wrapperAdapter = createLoadMoreView(userAdapter, rvInterestedUser);
            rvInterestedUser.setAdapter(wrapperAdapter);

        } else {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadingMore = true;
        // Needs at least one listed user; the last one's autoId becomes the cursor for the next
        // 10.
        lastAutoId = users.get(users.size() - 1).getAutoId();
        ((UserSearchPresenter) presenter).searchUsers(UserDataManager.getCurrentUserId(), 10, lastAutoId);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMessage(String errorMsg) {
        prLayout.stopRefresh();
        showEmpty(wrapperAdapter);
        // The full-screen error shows only when nothing is listed; with items present, the list
        // stays and only the footer ends.
        if (CommonUtils.isListEmpty(users)) {
            flLoadingData.setLoadingState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.hideLoading();
        prLayout.stopRefresh();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(users)) {
            flLoadingData.setLoadingState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        ActivityHelper.showNetworkError((Context) activity);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.hideLoading();
        prLayout.stopRefresh();
        showEmpty(wrapperAdapter);
        if (CommonUtils.isListEmpty(users)) {
            flLoadingData.setLoadingState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    /**
     * A retry from the loading view reuses the current cursor and loadingMore flag instead of
     * resetting them.
     */
    @Override
    public void onRefreshData() {
        flLoadingData.setLoadingState(LoadingDataView.STATE_LOADING);
        ((UserSearchPresenter) presenter).searchUsers(UserDataManager.getCurrentUserId(), 10, lastAutoId);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // The first load runs with the cursor still at "0".
        super.onInitData(savedInstanceState);
        ((UserSearchPresenter) presenter).searchUsers(UserDataManager.getCurrentUserId(), 10, lastAutoId);
    }

    @Override
    public void addUser(EaseUser easeUser) {
        // showUser closes this dialog on success, and hideLoading closes it on failure.
        loadingDialog.showLoading("正在关注...");
        ((UserSearchPresenter) presenter).applyFriend(UserDataManager.getCurrentUserId(), easeUser, "0");
    }

    @Override
    public void addUsers(List<EaseUser> easeUsers) {
    }

    @Override
    public void showUser(EaseUser easeUser) {
        loadingDialog.hideLoading();
        ToastUtil.showSuccess(context, "已成功关注!");
        // Marks the passed object as followed; the adapter refresh redraws it when that object is
        // the one held in the list.
        easeUser.setFollow("1"); // 更新关注状态
        if (userAdapter != null) {
            userAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideLoading() {
        // Serves as the follow-failure callback, so besides hiding the dialog it shows a failure
        // toast.
        loadingDialog.hideLoading();
        ToastUtil.showFailure(context, "关注失败，请重试!");
    }
}
