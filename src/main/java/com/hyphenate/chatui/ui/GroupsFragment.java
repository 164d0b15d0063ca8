/*
 * Lists the groups the current user belongs to, ten per request, with pull-to-refresh, load-more
 * paging, a text filter, and a header for creating and searching groups. Requests go through
 * GroupListPresenter. Its callbacks showGroups, showError, onNetworkFailure and onServerFailure
 * all end in showGroups2, which builds the adapter chain on first use and only notifies it
 * afterwards. pageMark and isLoadingMore describe the pending request: onReload resets them for a
 * first page, and onLoadMore continues after the last loaded group. Name-change events, posted
 * update strings and the group-changed local broadcast all lead to a reload; the EventBus and
 * broadcast registrations made in initView are released in onDestroyView.
 */
package com.hyphenate.chatui.ui;

import android.support.v4.content.LocalBroadcastManager;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chatui.adapter.GroupListAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.headerfooter.HeaderAdapter;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyGroupListByUserId;
import com.dalbenix.smartkeyphone.bean.event.ChangeGroupNameEvent;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的群组列表
 */
public class GroupsFragment extends MVPBaseFragment implements View.OnTouchListener,
        GroupPickContract.GroupPickView, ListAdapter2.OnItemClickListener {

    @Bind(R.id.title_bar) AppTitleBar titleBar;
    @Bind(R.id.pr_layout) PullRefreshLayout prLayout;
    @Bind(R.id.rv_my_group) RecyclerView rvMyGroup;
    @Bind(R.id.et_search) EditText etSearch;
    @Bind(R.id.iv_input_delete) ImageView ivInputDelete;
    private LoadMoreAdapter wrapperAdapter;
    private LinearLayout noGroupView; //还没有群组时的视图
    private GroupListAdapter groupAdapter;
    private int pageMark;  //分页标记, 第一页为0 之后为最后一个群组的mark
    private List<MyGroupListByUserId> groups = new ArrayList<>();
    private boolean isLoadingMore = false; //当前是否正处于加载更多

    /**
     * The first call nests GroupListAdapter inside a HeaderAdapter carrying the create/search
     * header, then inside a LoadMoreAdapter that owns the paging footer; later calls only notify
     * that outer adapter. Every caller passes the groups field, which the callbacks change in
     * place rather than reassign.
     */
    private void showGroups2(List<MyGroupListByUserId> groups) {
        if (groupAdapter == null) {
            groupAdapter = new GroupListAdapter(context, groups, R.layout.list_item_my_group_view);
            setLinearLayout(rvMyGroup, LinearLayoutManager.VERTICAL);
            HeaderAdapter headerAdapter = new HeaderAdapter(context, groupAdapter);

            //group header 创建群  搜索群
            View groupHeader = ActivityHelper.inflate(context, R.layout.list_item_my_group_header);
            ButterKnife.findById(groupHeader, R.id.ll_create_group).setOnClickListener(this::onCreateGroupClick);
            ButterKnife.findById(groupHeader, R.id.ll_search_group).setOnClickListener(this::onSearchClick);

            // Kept so showGroups can show it when a first page comes back empty and hide it once
            // groups arrive.
            noGroupView = (LinearLayout) ButterKnife.findById(groupHeader, R.id.ll_no_group);

            headerAdapter.addHeaderView(groupHeader);
            wrapperAdapter = createLoadMoreView(headerAdapter, rvMyGroup);

            groupAdapter.setRecyclerAdapter(wrapperAdapter);
            rvMyGroup.setAdapter(wrapperAdapter);

            groupAdapter.setOnItemClickListener(this);
            rvMyGroup.setOnTouchListener(this);
        } else {
            wrapperAdapter.notifyDataChanged();
        }
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Starts over from the first page: with pageMark 0 and isLoadingMore false, showGroups
        // replaces the list instead of appending to it.
        isLoadingMore = false;
        pageMark = 0;
        String currentUserId = UserDataManager.getCurrentUserId();
        ((GroupListPresenter) presenter).loadGroups(currentUserId, "10", String.valueOf(pageMark));
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        isLoadingMore = true;
        // Continues from the last loaded group's mark. A last mark of 57 sends loadGroups(userId,
        // "10", "57"). groups must not be empty here, since get(size - 1) throws on an empty list.
        pageMark = groups.get(groups.size() - 1).getMark();
        LogUtil2.info("加载第： " + pageMark + "创建的群组..................");
        String currentUserId = UserDataManager.getCurrentUserId();
        ((GroupListPresenter) presenter).loadGroups(currentUserId, "10", String.valueOf(pageMark));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_groups;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeGroupNameEvent(ChangeGroupNameEvent event) {
        if (event != null) {
            LogUtil2.info("群组名称已经修改>>>>" + event.groupName);
            // The views may already be unbound when the event arrives, which leaves prLayout null.
            if (prLayout != null) {
                // Refreshing goes through the pull layout, whose listener set in initView calls
                // onReload.
                prLayout.refresh();
            }
        }
    }

    @OnClick(R.id.iv_input_delete)
    public void onClick() {
        etSearch.getText().clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Both registrations are made in initView; removing them here stops events and broadcasts
        // from reaching a fragment without views.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(groupReceiver);
    }

    /** ChatHelper's "action_group_changed" (joined, left, dissolved, invited) reloads the groups. */
    private final BroadcastReceiver groupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReload();
        }
    };

    @Override
    public void onNetworkFailure() {
        activity.hideLoading();
        prLayout.stopRefresh();
        // The failure callbacks and showError all end in showGroups2, so the header with create
        // and search is built even when the first load fails.
        showEmpty(wrapperAdapter);
        showGroups2(groups);
    }

    @Override
    public void onServerFailure() {
        activity.hideLoading();
        prLayout.stopRefresh();
        showEmpty(wrapperAdapter);
        showGroups2(groups);
    }

    // 监听recyclerView触摸 如有pop便隐藏
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideSoftInput();
        // Returning false lets the RecyclerView still handle the touch, so scrolling works while
        // the keyboard is hidden.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(String updateAction) {
        // Other strings posted on the bus are ignored, and both known actions do the same refresh.
        switch (updateAction) {
            case "UpdateMyGroupData":
                if (prLayout != null) {
                    prLayout.refresh();
                }
                break;
            case "ChatExitOrDeleteGroup":
                if (prLayout != null) {
                    prLayout.refresh();
                }
                break;
        }
    }

    /**
     * The loading calls cast presenter to GroupListPresenter, which only works because
     * createPresenter returns this.
     */
    protected GroupListPresenter createPresenter4() {
        return new GroupListPresenter(context, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // pageMark still holds its initial 0 here, so the first page is requested.
        activity.showLoading("正在加载...");
        String currentUserId = UserDataManager.getCurrentUserId();
        ((GroupListPresenter) presenter).loadGroups(currentUserId, "10", String.valueOf(pageMark));
    }

    // 跳转到建群界面
    void onCreateGroupClick(View view) {
        start(new NewGroupFragment());
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenter4();
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        EventBus.getDefault().register(this);
        LocalBroadcastManager.getInstance(context).registerReceiver(groupReceiver, new IntentFilter("action_group_changed"));
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        //搜索
        RxTextView.textChanges(etSearch).subscribe(this::onSearchTextChanged);
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                GroupsFragment.this.onReload();
            }
        });
    }

    void onSearchClick(View view) {
        start(new PublicGroupSearchFragment());
    }

    @Override
    public void onItemClick(View view, int position) {
        MyGroupListByUserId group = groupAdapter.getItem(position - 1); //因为头部有一段group header
        if (group != null) {
            String groupId = group.getGroupId();
            if (groupId != null) {
                //跳转到聊天界面
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", 2);
                bundle.putString("easeId", groupId);
                bundle.putString("userName", group.getName());
                start(ChatFragment.newInstance(bundle));
            }
        }
    }

    @Override
    public void showError(String msg) {
        LogUtil2.error("获取我的群组列表失败>>>>>>>" + msg);
        activity.hideLoading();
        prLayout.stopRefresh();
        showEmpty(wrapperAdapter);
        // A null message falls back to a generic failure text.
        ToastUtil.showFailure(context, msg == null ? "获取群组列表失败!" : msg);
        showGroups2(groups);
    }

    @Override
    public void showGroups(List<MyGroupListByUserId> result) {
        activity.hideLoading();
        prLayout.stopRefresh();
        // A non-empty page is appended on load-more; on a refresh it replaces the list and resets
        // the footer so paging can resume. An empty page on load-more marks the footer as
        // exhausted, while an empty first page clears the list and shows the no-group view. For
        // example, refreshing after leaving the only group returns nothing, so groups becomes
        // empty and the no-group view appears.
        if (ListUtil.isNotEmpty(result)) {
            if (noGroupView != null) {
                noGroupView.setVisibility(View.GONE);
            }
            LogUtil2.info("我的群组列表大小: " + result.size());
            if (isLoadingMore) {
                groups.addAll(result);
            } else {
                groups.clear();
                groups.addAll(result);
                //刷新时加载更多要重置
                showLoading(wrapperAdapter);
            }
            showGroups2(groups);
        } else {
            if (isLoadingMore) {
                showEmpty(wrapperAdapter);
            } else {
                groups.clear();
                showGroups2(groups);
                if (noGroupView != null) {
                    noGroupView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // 搜索框文字变化时过滤群组列表
    void onSearchTextChanged(CharSequence s) throws Exception {
        // Fed by the RxTextView subscription made in initView. The clear icon shows only while the
        // field has text, and filtering is skipped while the adapter does not exist yet.
        ivInputDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        if (groupAdapter != null) {
            groupAdapter.obtainFilter().filter(s);
        }
    }
}
