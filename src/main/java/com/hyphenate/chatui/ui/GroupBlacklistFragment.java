/*
 * Shows a group's blocked members and lets a long press remove one. Loading and unblocking run on
 * TaskExecutor, call the SDK's group manager there and post the outcome back with runOnUiThread.
 * The results switch the LoadingDataView between content, empty and server error states. The
 * groupId read from the arguments in initView is used by every SDK call.
 */
package com.hyphenate.chatui.ui;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.adapter.UserNameAdapter;
import com.hyphenate.exceptions.HyphenateException;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ListUtil;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;

import java.util.Collections;
import java.util.List;

/**
 * 群黑名单页面
 */
public class GroupBlacklistFragment extends BaseFragment implements LoadingDataView.OnRefreshDataListener {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    @Bind(R.id.lv_group_blacklist)
    ListView lvGroupBlacklist;
    private UserNameAdapter adapter;
    private String groupId;
    /**
     * Sorted list from the SDK; context menu positions index into it, and onDestroyView sets it to
     * null.
     */
    private List<String> blockedUsers;

    public static GroupBlacklistFragment newInstance(Bundle args) {
        GroupBlacklistFragment fragment = new GroupBlacklistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // 长按解除黑名单
        switch (item.getItemId()) {
            // 移出群黑名单
            case R.id.remove_blacklist:
                // The menu position is the pressed row, used directly as an index into
                // blockedUsers because the list has no header; once the list is null nothing
                // happens. Every item is reported as handled.
                if (!ListUtil.isNullOrEmpty(blockedUsers)) {
                    int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
                    removeFromBlacklist(blockedUsers.get(position));
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Every long-pressed row gets the same menu.
        mActivity.getMenuInflater().inflate(R.menu.em_remove_from_blacklist, menu);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // With the list null, later menu selections do nothing.
        blockedUsers = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_blacklist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);

        groupId = getArguments().getString("groupId");
        flLoadingData.setEmptyDataTitle("暂无黑名单哦!");
        flLoadingData.setOnRefreshDataListener(this);
        // 长按解除黑名单: a long press on a row opens the menu of onCreateContextMenu
        registerForContextMenu(lvGroupBlacklist);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        requestBlockedUsers();
    }

    void showLoadError() {
        if (flLoadingData != null) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    /**
     * 从黑名单里面移除
     */
    private void removeFromBlacklist(final String username) {
        mActivity.showLoading(getString(R.string.be_removing));
        TaskExecutor.getInstance().execute(() -> unblockUser2(username));
    }

    void loadBlockedUsers() {
        try {
            // Runs off the main thread: the list is sorted in place and the adapter is built here,
            // but the adapter is attached to the list view only in showContent on the UI thread.
            blockedUsers = EMClient.getInstance().groupManager().getBlockedUsers(groupId);
            if (ListUtil.isNotEmpty(blockedUsers)) {
                Collections.sort(blockedUsers);
                adapter = new UserNameAdapter(mContext, blockedUsers, R.layout.ease_row_black_list_item);
                mActivity.runOnUiThread(this::showContent);
            } else {
                mActivity.runOnUiThread(this::showEmptyData);
            }
        } catch (HyphenateException e) {
            // Any SDK failure shows the server error state, from which the refresh listener
            // retries through onRefreshData.
            mActivity.runOnUiThread(this::showLoadError);
        }

    }

    void showEmptyData() {
        if (flLoadingData != null) {
            flLoadingData.setState(LoadingDataView.STATE_EMPTY);
        }
    }

    void unblockUser2(String username) {
        try {
            // On success the name is removed from the adapter on the UI thread; on failure the
            // loading dialog is hidden and a toast shows, leaving the list unchanged.
            EMClient.getInstance().groupManager().unblockUser(groupId, username);
            mActivity.runOnUiThread(() -> removeFromAdapter(username));
        } catch (HyphenateException e) {
            e.printStackTrace();
            mActivity.runOnUiThread(this::showRemoveFailed);
        }

    }

    void showContent() {
        // flLoadingData is null after unbind, so results that arrive after the view is destroyed
        // are dropped.
        if (flLoadingData != null) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            lvGroupBlacklist.setAdapter(adapter);
        }
    }

    @Override
    public void onRefreshData() {
        requestBlockedUsers();
    }

    private void requestBlockedUsers() {
        TaskExecutor.getInstance().execute(this::loadBlockedUsers);
    }

    void removeFromAdapter(String name) {
        mActivity.hideLoading();
        if (adapter != null) {
            adapter.remove(name);
            // Once the last name is gone, the page switches to the empty state.
            if (ListUtil.isNullOrEmpty(blockedUsers) && flLoadingData != null) {
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }
        }
    }

    void showRemoveFailed() {
        mActivity.hideLoading();
        ToastUtil.showToast(mContext, getString(R.string.Removed_from_the_failure));
    }
}
