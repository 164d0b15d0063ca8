/*
 * Shows a group's members in a searchable list in one of three modes chosen by the arguments:
 * transferring ownership, picking a member to @ (with an extra "所有人" row), or opening a member's
 * profile. Members arrive from the presenter through showMembers and are added to memberList. They
 * are then indexed and sorted on an io thread and bound to a new GroupMemberAdapter on the main
 * thread. Only the owner gets the long-press delete menu and the add button, and the Hyphenate
 * group calls report back through runOnUiThread. View fields become null after onDestroyView, so
 * callbacks check flLoadingData before they touch views.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.ui.GroupPickContactsFragment;
import com.hyphenate.exceptions.HyphenateException;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.GroupMemberAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyGroupMemberListByGroupId;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 群成员
 */

public class GroupMemberFragment
        extends MVPBaseFragment
        implements AdapterView.OnItemClickListener,
        LoadingDataView.OnRefreshDataListener,
        GroupMemberContract.GroupMemberView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_input_delete)
    ImageView ivInputDelete;
    @Bind(R.id.lv_group_member)
    ListView lvGroupMember;

    /**
     * Holds members in the order they arrived, not in display order; the adapter gets the sorted
     * copy. It becomes null in onDestroyView.
     */
    private List<MyGroupMemberListByGroupId> memberList = new ArrayList<>();
    private GroupMemberAdapter memberAdapter;

    private String groupId;
    private String groupOwnerEaseId;
    private boolean isUpdateOwner;
    /**
     * True only when the current user's easeId matches the owner's easeId from the arguments. It
     * controls the context menu, the add button and whether adding uses add or invite.
     */
    private boolean canManageMembers;
    public static String groupOwnerEaseIdKey = "GroupOwnerEaseId";
    public static String isUpdateOwnerKey = "isUpdateGroupOwner";
    public static String groupMemberNumberKey = "GroupMemberNumber";

    // 是否选择"@"某人
    public static String isPickAtUserKey = "isPickAtUser";
    private boolean isPickingAtUser;

    @OnClick(R.id.iv_input_delete)
    public void onClick() {
        etSearch.getText().clear();
    }

    public static GroupMemberFragment newInstance(Bundle args) {
        GroupMemberFragment instance = new GroupMemberFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_member;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete_group_member:
                // The menu's position indexes adapter rows, so a missing item ends the handling
                // quietly instead of opening a dialog.
                if (CommonUtils.isListEmpty(memberList)) {
                    return true;
                }
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                final MyGroupMemberListByGroupId deleteItem = memberAdapter.getItem(info.position);
                if (deleteItem == null) {
                    return true;
                }
                new AlertDialogBuilder(context)
                        .withDefaults()
                        .setTitle("温馨提示")
                        .setMessage("您是否删除该成员?")
                        .setPositiveButton("删除", GroupMemberRemoveClickListener.create(this, deleteItem))
                        .setNegativeButton(getString(R.string.cancel), null)
                        .show();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        MyGroupMemberListByGroupId member = memberAdapter.getItem(info.position);

        // The menu is offered only to the owner, and never on the owner's own row (userType 1).
        if (member != null && member.getUserType() != 1 && canManageMembers) {
            MenuInflater inflater = activity.getMenuInflater();
            inflater.inflate(R.menu.em_group_member_list, menu);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // removeMemberFromGroup tests for this null so that it stops updating once the view is
        // gone.
        memberList = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyGroupMemberListByGroupId user = memberAdapter.getItem(position);
        if (user == null) {
            return;
        }
        if (isUpdateOwner) {    // 转让群主
            new AlertDialogBuilder(context)
                    .withDefaults()
                    .setTitle("温馨提示")
                    .setMessage(String.format(getString(R.string.update_group_owner_tip_text), user.getName()))
                    .setPositiveButton(getString(R.string.confirm), GroupMemberItemClickListener.create(this, user))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
        } else if (isPickingAtUser) {   // 获取被@人的信息
            Bundle args = new Bundle();
            args.putString("easeId", user.getEaseMobId());
            args.putString("userName", user.getName());
            // The "所有人" row that bindMemberList inserts has userType 4, so choosing it reports
            // isAtAllUser as true.
            args.putBoolean("isAtAllUser", user.getUserType() == 4);
            // Request code 1 returns the chosen member to the fragment that opened this picker,
            // and pop closes the picker.
            setFragmentResult(1, args);
            pop();
        } else {  // 进入当前联系人的个人信息页面
            Bundle args = new Bundle();
            args.putString("userId", user.getUserid());
            args.putString("easeId", user.getEaseMobId());
            args.putString("photoUrl", user.getPhotoUrl());
            // NeighborInfoFragment gets empty sex, age and phone values, because only the id,
            // easeId, photo and name come from the member row.
            args.putString("sex", "");
            args.putString("age", "");
            args.putString("userPhone", "");
            args.putString("userName", user.getName());
            start(NeighborInfoFragment.newInstance(args));
        }
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        // The view may already be destroyed. The error state replaces the list only when nothing
        // was loaded, so members that are already shown stay visible.
        if (flLoadingData != null) {
            if (CommonUtils.isListEmpty(memberList)) {
                flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
            }
            ActivityHelper.showNetworkError(context);
        }
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
        if (flLoadingData != null && CommonUtils.isListEmpty(memberList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.dismiss();
        ToastUtil.showToast(context, "转让失败,请稍后再试!");
    }

    @Override
    public void onRefreshData() {
        // This is the retry path from the loading view's error state, which loadData attaches only
        // when a groupId exists.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        ((GroupMemberPresenter) presenter).loadGroupMembers(groupId);
    }

    @Override
    protected void loadData(Bundle args) {
        super.loadData(args);
        // groupId comes from the arguments in initViews. Without it the empty state shows and no
        // refresh listener is attached.
        if (groupId != null) {  // 请求群成员数据
            GroupMemberPresenter presenter = (GroupMemberPresenter) this.presenter;
            presenter.loadGroupMembers(groupId);
            flLoadingData.setOnRefreshDataListener(this);
        } else {
            flLoadingData.setState(LoadingDataView.STATE_EMPTY);
        }
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void showMessage(String msg) {
        if (flLoadingData != null && CommonUtils.isListEmpty(memberList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void showError(String msg, String name) {
        // Only name is passed to the background GroupMemberNameRunnable; msg is not used.
        TaskExecutor.getInstance().execute(GroupMemberNameRunnable.create(this, name));
    }

    @Override
    public void showMembers(List<MyGroupMemberListByGroupId> data) {
        if (flLoadingData == null) {
            return;
        }
        if (CommonUtils.isListNotEmpty(data)) {
            // Each call appends to the existing list. The sort then runs over the whole list, so
            // the adapter always shows everything held in memberList.
            memberList.addAll(data);
            sortMembers(memberList);
        } else {
            flLoadingData.setState(LoadingDataView.STATE_EMPTY);
        }
    }

    private void sortMembers(List<MyGroupMemberListByGroupId> data) {
        // toSortedList collects into a new list, so memberList itself keeps its order. The sorted
        // copy reaches GroupMemberListConsumer on the main thread, and addDisposable holds the
        // subscription.
        addDisposable(
                io.reactivex.Observable.fromIterable(data)
                        .doOnNext(GroupMemberIndexConsumer.getInstance())
                        .toSortedList(GroupMemberComparator.getInstance())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(GroupMemberListConsumer.create(this))
        );
    }

    // 排序规则: userType 为 1 的成员与无索引的成员单独处理, "#" 排在字母之后
    static int compareMembers(MyGroupMemberListByGroupId lhs, MyGroupMemberListByGroupId rhs) {
        // Rules, in order: a userType 1 member (the owner) comes first. A member with a null
        // index comes next. If either name is null, compare easeMobIds. The same index
        // compares by name. A "#" index on the left stays 1. A "#" index on the right gives -1.
        // Example: "A" against "#" gives -1, "#" against "B" gives 1, and "B"/"Bob" against
        // "B"/"Amy" gives a positive result.
        int result = lhs.getUserType() != 1 ? 1 : rhs.getUserType() != 1 ? -1 : 0;
        // Index rules apply only when both are non-owners. With an owner on either side, the value
        // set above stands (0 when both are owners).
        if (lhs.getUserType() != 1 && rhs.getUserType() != 1) {
            if (lhs.getIndex() != null && rhs.getIndex() != null) {
                if (lhs.getName() != null && rhs.getName() != null) {
                    if (lhs.getIndex().equals(rhs.getIndex())) {
                        result = lhs.getName().compareTo(rhs.getName());
                    } else if (!lhs.getIndex().equals("#")) {
                        // Different non-"#" indices use String.compareTo, so "A" against "C" gives
                        // -2. Only the sign matters to the sort.
                        result = rhs.getIndex().equals("#") ? -1 : lhs.getIndex().compareTo(rhs.getIndex());
                    }
                } else {
                    result = lhs.getEaseMobId().compareTo(rhs.getEaseMobId());
                }
            } else {
                result = lhs.getIndex() != null ? 1 : rhs.getIndex() != null ? -1 : 0;
            }
        }
        return result;
    }

    // 根据名字设置索引字母
    static void fillMemberIndex(MyGroupMemberListByGroupId member) throws Exception {
        // compareMembers reads the index stored here, which is why the sort pipeline fills it for
        // each member before sorting.
        member.setIndex(com.hyphenate.easeui.utils.EaseMessageUtils.getInitialLetter(member.getName()));
    }

    void bindMemberList(List sortedList) throws Exception {

        // get(0) relies on a non-empty list: showMembers passes only one, and a removal keeps the owner.
        String currentEaseId = ((MyGroupMemberListByGroupId) sortedList.get(0)).getEaseMobId();
        // The first sorted row is the owner when one exists. So the "所有人" row is added only when
        // the current user is that owner and is picking someone to @.
        if (isPickingAtUser && StringUtil.isSame(UserDataManager.getCurrentEaseMobId(), currentEaseId)) {
            MyGroupMemberListByGroupId item = new MyGroupMemberListByGroupId();
            item.setUserType(4);
            item.setName("所有人");
            // sortedList is the copy from toSortedList, so this extra row never enters memberList.
            // A later re-sort starts without it and adds it again.
            sortedList.add(0, item);
        }

        if (flLoadingData != null) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);

            // A new adapter is built on each bind, replacing any search filter that was applied to
            // the old one.
            memberAdapter = new GroupMemberAdapter(context, sortedList, R.layout.list_item_group_member_view);
            lvGroupMember.setAdapter(memberAdapter);
            lvGroupMember.setOnItemClickListener(this);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createMemberPresenter();
    }

    protected GroupMemberPresenter createMemberPresenter() {
        return new GroupMemberPresenter(context, this);
    }

    @Override
    public void showGroupInfo(String error, String groupOwnerName) {
        loadingDialog.dismiss();
        // A null error means no server text, so a general delete-failure toast is shown instead.
        if (error == null) {
            ToastUtil.showToast(context, "删除群成员失败,请稍后再试!");
            return;
        }
        ToastUtil.showToast(context, error);
    }

    // 删除群成员成功,刷新数据
    void onRemoveMemberSuccess() {
        loadingDialog.dismiss();
        ToastUtil.showToast(context, "删除群成员成功!");
        // The view may have been destroyed after the member left memberList.
        if (flLoadingData != null) {
            // memberList has already lost the removed member, so sorting it again rebuilds the
            // adapter without that row.
            sortMembers(memberList);
        }
    }

    // 转让群所有者成功
    @Override
    public void showEmptyView() {
        loadingDialog.dismiss();
        ToastUtil.showSuccess(context, "转让群主成功!");
        // The plain String event reaches EventBus subscribers that accept a String, then this
        // fragment closes.
        EventBus.getDefault().post("updateGroupOwnerSuccess");
        pop();
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle args) {
        super.onFragmentResult(requestCode, resultCode, args);
        if (args == null) {
            return;
        }
        switch (requestCode) {
            // Code 2 matches the startForResult in onAddMemberClick, and "NewMembers" holds the
            // picked users' ids as a string array.
            case 2:
                String[] newMembers = args.getStringArray("NewMembers");
                loadingDialog.show(getString(R.string.being_added));
                addMembersInBackground(newMembers);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews(Bundle args) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(GroupMemberClickListener.create(this));
        flLoadingData.setEmptyDataTitle("还没有群成员加入哦!");
        groupId = getArguments().getString("groupId");
        groupOwnerEaseId = getArguments().getString(groupOwnerEaseIdKey);
        isUpdateOwner = getArguments().getBoolean(isUpdateOwnerKey);
        int groupMemberNum = getArguments().getInt(groupMemberNumberKey);
        isPickingAtUser = getArguments().getBoolean(isPickAtUserKey);

        // The member count from the arguments fills the title. The mode checks below replace it in
        // transfer and @-pick modes.
        titleBar.setTitle(String.format(getString(R.string.group_members), String.valueOf(groupMemberNum)));
        LogUtil2.debug("群成员数: " + groupMemberNum);

        canManageMembers = StringUtil.isSame(UserDataManager.getCurrentEaseMobId(), groupOwnerEaseId);
        if (isUpdateOwner) {
            titleBar.setTitle("转让该群");
        } else if (isPickingAtUser) {
            titleBar.setTitle("选择群成员");
        } else if (groupId != null && canManageMembers) {
            titleBar.setRightTitle("添加");
            titleBar.setRightTitleClickListener(GroupMemberAddClickListener.create(this));
        }
        // Registering the list makes a long press call onCreateContextMenu, which decides whether
        // the delete menu appears.
        registerForContextMenu(lvGroupMember);
        // 隐藏软键盘
        lvGroupMember.setOnTouchListener(GroupMemberTouchListener.create(this));
        // 搜索群成员
        RxTextView.textChanges(etSearch).subscribe(GroupMemberTextConsumer.create(this));
    }

    void onAddMemberClick(View view) {
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        // Request code 2 routes the picker's result to the case in onFragmentResult.
        startForResult(GroupPickContactsFragment.newInstance(args), 2);
    }

    private void addMembersInBackground(String[] members) {
        TaskExecutor.getInstance().execute(GroupMemberBatchRunnable.create(this, members));
    }

    // 添加群成员失败
    void showAddError(Exception error) {
        loadingDialog.dismiss();
        String st1 = getResources().getString(R.string.Add_group_members_fail);
        ToastUtil.showToast(context, st1 + error.getMessage());
    }

    // 删除群成员失败
    void showRemoveError(HyphenateException e) {
        loadingDialog.dismiss();
        String st5 = getResources().getString(R.string.Delete_failed);
        ToastUtil.showToast(context, st5 + e.getMessage());
    }

    void confirmRemoveMember(MyGroupMemberListByGroupId member, View view) {
        // The removal goes through the presenter with the member's userid and easeId. The
        // presenter's result comes back through showGroupInfo.
        loadingDialog.show(getString(R.string.Are_removed));
        ((GroupMemberPresenter) presenter).updateGroupInfo(member.getUserid(),
                groupId, null, "4", null, null, member.getEaseMobId());
    }

    void transferOwner(MyGroupMemberListByGroupId user, View view) {
        loadingDialog.show("正在转让...");
        ((GroupMemberPresenter) presenter).updateGroupMember(user.getUserid(), groupId);
    }

    void onSearchTextChanged(CharSequence charSequence) throws Exception {
        // The clear icon shows only while there is text. Filtering needs memberAdapter, so before
        // bindMemberList runs, only the icon changes.
        if (charSequence != null) {
            if (charSequence.length() > 0) {
                ivInputDelete.setVisibility(View.VISIBLE);
            } else {
                ivInputDelete.setVisibility(View.GONE);
            }
            if (memberAdapter != null) {
                memberAdapter.getFilter().filter(charSequence);
            }
        }
    }

    boolean onListTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                hideKeyboard();
                break;
            default:
                break;
        }
        // Returning false leaves the touch to the list, so scrolling and item clicks still work
        // after the keyboard is hidden.
        return false;
    }

    // 添加群成员
    void addMembersToGroup(String[] members) {
        try {
            // The owner adds users to the group directly, while any other member can only send
            // invitations through EMClient.
            if (canManageMembers) {
                // 创建者调用add方法
                EMClient.getInstance().groupManager().addUsersToGroup(groupId, members);
            } else {
                // 一般成员只用邀请
                EMClient.getInstance().groupManager().inviteUser(groupId, members, null);
            }
            // Both branches report success with the same invitation toast, through onInviteSuccess
            // on the UI thread.
            activity.runOnUiThread(GroupMemberInviteSuccessRunnable.create(this));
        } catch (Exception e) {
            activity.runOnUiThread(GroupMemberExceptionRunnable.create(this, e));
        }
    }

    // 邀请进群成功
    void onInviteSuccess() {
        loadingDialog.dismiss();
        ToastUtil.showToast(context, "发送邀请对方加群请求成功!");
    }

    // 从群中移除成员
    void removeMemberFromGroup(String easeId) {
        try {
            EMClient.getInstance().groupManager()
                    .removeUserFromGroup(groupId, easeId);

            // 更新界面
            // A null memberList means the view was destroyed while the member was being removed.
            if (memberList == null) {
                return;
            }
            for (MyGroupMemberListByGroupId member : memberList) {
                if (member.getEaseMobId().equals(easeId)) {
                    memberList.remove(member);
                    // Leaving the loop right after remove stops the for-each from moving on over a
                    // changed list, which would throw ConcurrentModificationException.
                    break;
                }
            }
            // The refresh is posted to the UI thread because this method touches views only
            // through runnables.
            activity.runOnUiThread(GroupMemberRefreshRunnable.create(this));
        } catch (HyphenateException e) {
            activity.runOnUiThread(GroupMemberErrorRunnable.create(this, e));
        }
    }

}
