/*
 * Shows the user's contacts under a header of shortcut rows, with a search box and
 * pull-to-refresh. Typing in the search box filters the list and hides the header until the box is
 * empty again. reloadContacts rebuilds the list from the presenter's non-blacklisted users, and
 * refresh results, the "action_contact_changed" local broadcast, blacklisting, deletion and each
 * return to visibility all trigger it. Deleting a friend first goes to the back end through the
 * presenter, and its onAddSuccess callback then removes the friend on a background thread.
 * Blacklisting also runs on a background thread, and both report back on the UI thread. The
 * broadcast receiver registered in initView is unregistered in onDestroyView, where the views are
 * also unbound.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.support.v4.content.LocalBroadcastManager;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.BroadcastReceiver;
import com.hyphenate.easeui.utils.EaseUserUtils;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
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
import com.hyphenate.chatui.ui.AddContactFragment;
import com.hyphenate.chatui.ui.GroupsFragment;
import com.hyphenate.chatui.ui.NewFriendsMsgFragment;
import com.hyphenate.chatui.ui.PropertyFragment;
import com.hyphenate.chatui.widget.ContactItemView;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.ui.community.SwitchCommunityFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 联系人页面
 */
public class ContactListFragment extends MVPBaseFragment implements View.OnClickListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, FriendVerifyContract.FriendVerifyView {
    /**
     * The view binder fills these view fields and sets them back to null on unbind, so
     * onSupportVisible and refreshHeaderBadge check lvContact before using it.
     */
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_input_delete)
    ImageView ivInputDelete;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.lv_contact)
    ListView lvContact;

    /**
     * This is the friend-request row of the header, and refreshHeaderBadge shows or hides its
     * unread badge.
     */
    private ContactItemView applicationItemView;
    /**
     * reloadContacts clears and refills this one list in place instead of replacing it, and the
     * adapter is built from it on the first load.
     */
    private List<EaseUser> contacts = new ArrayList<>();
    /**
     * The adapter is created on the first updateContactList call and stays null until then, so
     * search input before the first load is ignored.
     */
    private EaseContactAdapter contactAdapter;
    private View headerView;

    /**
     * Holds the contact chosen in deleteContact2 until the back end confirms through onAddSuccess,
     * which hands it to the background delete.
     */
    private EaseUser pendingDeleteUser;

    public static ContactListFragment newInstance() {
        Bundle bundle = new Bundle();
        ContactListFragment fragment = new ContactListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ease_fragment_contact_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        // Each "action_contact_changed" broadcast reloads the list and the badge; onDestroyView
        // removes this registration.
        LocalBroadcastManager.getInstance(context).registerReceiver(contactReceiver, new IntentFilter("action_contact_changed"));
        titleBar.setLeftLayoutClickListener(v -> pop());
        titleBar.setRightImage2Resource(R.drawable.em_smiley_add_btn);
        titleBar.setRightImage2ClickListener(v -> {
            // 加好友
            start(new AddContactFragment());
        });

        lvContact.setOnTouchListener(this);
        // Without this registration, long-pressing a row would never reach onCreateContextMenu.
        registerForContextMenu(lvContact);//First, call registerForContextMenu() and pass it the View that expects a context menu.

        headerView = ActivityHelper.inflateLayout(context, R.layout.fragment_contacts_header);
        ScreenAdapter.scaleView(headerView);
        // A single listener serves all six header rows and tells them apart by view id.
        HeaderClickListener headerClickListener = new HeaderClickListener();
        applicationItemView = (ContactItemView) headerView.findViewById(R.id.application_item);
        applicationItemView.setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.group_item).setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.neighbor_item).setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.property_item).setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.customer_item).setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.indoor_item).setOnClickListener(headerClickListener);
        // The header is added once here. The search listener later removes it while text is
        // present and adds it back when the box is cleared.
        lvContact.addHeaderView(headerView); // 加 header

        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // The presenter answers through showContacts, showSearchError, onNetworkFailure or
                // onServerFailure, and each of these ends the refresh animation.
                String userId = UserDataManager.getCurrentUserId();
                ((FriendVerifyPresenter) presenter).loadContacts(userId);
            }
        });

        // Each change filters the adapter. For example, typing "a" shows the clear icon and drops
        // the header, and deleting back to "" hides the icon and re-adds the header. Changes that
        // arrive while contactAdapter is still null are dropped.
        RxTextView.textChanges(etSearch)
                .subscribe(charSequence -> {
                    if (charSequence != null && contactAdapter != null) {
                        contactAdapter.getFilter().filter(charSequence);
                        if (charSequence.length() > 0) { // 有内容,移除 header
                            LogUtil2.logInfo("输入有内容了......" + charSequence);
                            ivInputDelete.setVisibility(View.VISIBLE);
                            lvContact.removeHeaderView(headerView);
                        } else {
                            LogUtil2.logInfo("输入没有内容了......");
                            ivInputDelete.setVisibility(View.GONE);
                            lvContact.addHeaderView(headerView);
                        }
                    }
                });
    }

    /** ChatHelper's "action_contact_changed" (a friend added, deleted or agreed) reloads the list. */
    private final BroadcastReceiver contactReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadContacts();
            refreshHeaderBadge();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // This undoes the registration made in initView. The unread-count event is posted as a
        // plain string on the default bus.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(contactReceiver);
        EventBus.getDefault().post("updateChatUnreadCount");
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected FriendVerifyPresenter newPresenter() {
        return new FriendVerifyPresenter(context, this);
    }

    @OnClick({R.id.iv_input_delete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_input_delete:
                // Clearing the text fires the search listener with an empty value, which hides
                // this icon and restores the header.
                etSearch.getText().clear();
                hideKeyboard();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard();
        // Returning false leaves the touch to the list, so scrolling, taps and long presses still
        // work after the keyboard is hidden.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition counts the header, so the raw position is used as is. The null check
        // skips the header row and contacts without a chat id.
        EaseUser user = (EaseUser) lvContact.getItemAtPosition(position);
        if (user != null && user.getTEaseMobID() != null) {
            String userId = user.getTUserId();
            String easeId = user.getTEaseMobID();
            String photoUrl = user.getPhotoUrl();

            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            bundle.putString("easeId", easeId);
            bundle.putString("photoUrl", photoUrl);
            bundle.putString("sex", user.getSex());
            bundle.putString("age", user.getAge());
            bundle.putString("userPhone", user.getPhone());
            // These keys are the arguments given to NeighborInfoFragment, with the building name
            // always left empty.
            bundle.putString("buildingName", "");
            bundle.putString("userName", EaseUserUtils.getUserTitle(context, user));

            start(NeighborInfoFragment.newInstance(bundle));
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = ((AdapterView.AdapterContextMenuInfo) menuInfo);
        // getItemAtPosition already counts the header. The header row gives null and gets no menu.
        EaseUser easeUser = (EaseUser) lvContact.getItemAtPosition(info.position);
        if (easeUser == null) {
            return;
        }

        String meUid = UserDataManager.getCurrentEaseMobId();
        String uid = easeUser.getTEaseMobID();
        // Only other users with a chat id get the menu. The current user's own row gets none, so
        // onContextItemSelected is never reached for it.
        if (uid != null && !uid.equals(meUid)) {//移除的是别人
            activity.getMenuInflater().inflate(R.menu.em_context_contact_list, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Nothing happens when the contact list is empty, but the method returns true in every
        // case, marking the selection as handled.
        if (!CommonUtils.isListEmpty(contacts)) {
            AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            EaseUser easeUser = (EaseUser) lvContact.getItemAtPosition(menuInfo.position);
            switch (item.getItemId()) {
                case R.id.delete_contact:
                    deleteContact2(easeUser);
                    break;
                case R.id.add_to_blacklist:
                    moveUserToBlacklist(easeUser);
                    break;
            }
        }
        return true;
    }

    /**
     * 删除好友
     */
    private void deleteContact2(final EaseUser easeUser) {
        if (easeUser == null) {
            return;
        }

        // The request carries the current user's chat id, the friend's chat id and the value "2".
        // The loading dialog stays up until the delete finishes or an error callback dismisses it.
        String userId = UserDataManager.getCurrentEaseMobId();
        loadingDialog.show(getString(R.string.deleting));
        ((FriendVerifyPresenter) presenter).addFriend(userId, easeUser.getTEaseMobID(), null, "2");
        pendingDeleteUser = easeUser;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (lvContact != null) {
            // The badge refresh runs 400 ms later, posted on the list view so that it executes on
            // the UI thread.
            lvContact.postDelayed(() -> refreshHeaderBadge(), 400);
        }
    }

    /**
     * 刷新小红点
     */
    void refreshHeaderBadge() {
        if (lvContact == null) {
            return;
        }

        // Each badge refresh also rebuilds the contact list.
        reloadContacts();// 重新加载成员列表

        if (applicationItemView != null) {
            // 再一次进行检查是否有好友申请未处理
            if (UserDataManager.getUnreadInviteCount() > 0) {
                applicationItemView.showUnreadCount();
            } else {
                applicationItemView.hideUnreadCount();
            }
        }
    }

    @Override
    public void showSearchError(String msg) {
        LogUtil2.logError("获取好友列表失败>>>>>" + msg);
        prLayout.finishRefresh();
        ToastUtil.showToast(context, "刷新好友列表失败，请稍后再试!");
    }

    @Override
    public void showContacts(List<EaseUser> list) {
        LogUtil2.logInfo("获取好友列表成功..................");
        // The list argument is not used here. The contacts are rebuilt from the presenter through
        // reloadContacts instead.
        reloadContacts();
        prLayout.finishRefresh();
    }

    @Override
    public void onNetworkFailure() {
        // Refresh and delete requests share this callback, so it both closes the loading dialog
        // and stops the refresh animation.
        loadingDialog.dismiss();
        prLayout.finishRefresh();
        ActivityHelper.showNetworkError(activity);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
        prLayout.finishRefresh();
    }

    /**
     * 更新联系人列表
     *
     * @param list EaseUser
     */
    private void updateContactList(List<EaseUser> list) {
        // The first call creates the adapter and attaches the item-click listener. Later calls
        // give the adapter nothing new and only notify it after the list has been refilled.
        if (contactAdapter == null) {
            contactAdapter = new EaseContactAdapter(context, R.layout.ease_row_contact, list);
            lvContact.setAdapter(contactAdapter);
            lvContact.setOnItemClickListener(this);
        } else {
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 重新加载成员列表
     */
    void reloadContacts() {
        // contacts starts non-null, so this normally takes the clear path. The presenter then
        // appends only non-blacklisted users before the list is redrawn.
        if (contacts == null) {
            contacts = new ArrayList<>();
        } else {
            contacts.clear();
        }

        // 过滤掉黑名单中的人
        ((FriendVerifyPresenter) presenter).addNonBlacklistedUsers(contacts);

        // 更新联系人列表
        updateContactList(contacts);
    }

    /**
     * 删除联系人
     */
    public void deleteContactAsync(EaseUser easeUser) {
        // This runs deleteFriend off the UI thread, and deleteFriend posts its UI updates back
        // with runOnUiThread.
        TaskExecutor.getInstance().execute(() -> deleteFriend(easeUser));
    }

    @Override
    public void onAddSuccess() {
        // Second step of a deletion: the back end has accepted the request, so the friend is now
        // removed on the chat server and locally.
        deleteContactAsync(pendingDeleteUser);
    }

    @Override
    public void showAddError(String msg) {
        loadingDialog.dismiss();
        // This dismisses the dialog shown in deleteContact2, and a null message falls back to a
        // default failure text.
        ToastUtil.showToast(context, msg == null ? "删除好友失败，请重试!" : msg);
    }

    class HeaderClickListener implements View.OnClickListener {

        private HeaderClickListener() {
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.neighbor_item:
                    EaseUser.UserCommunityListBean community = UserDataManager.getSelectedCommunity();
                    // With no selected community, a dialog offers to complete the profile, and
                    // confirming opens the community switcher. Otherwise the selected community's
                    // id and name go to FindNeighborFragment.
                    if (community == null) {
                        Bundle args = new Bundle();
                        AlertDialogBuilder dlg = new AlertDialogBuilder(context).init();
                        dlg.setTitle("提示")
                                .setMessage("您还没有完善小区信息哦，去完善?")
                                .setPositiveButton(getString(R.string.confirm), view -> confirmSwitchCommunity(args, view))
                                .show();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("communityId", community.getCommunityId());
                        bundle.putString("communityName", community.getCommunityName());
                        start(FindNeighborFragment.newInstance(bundle));
                    }
                    break;
                case R.id.property_item:
                    start(PropertyFragment.newInstance(new Bundle()));
                    break;
                case R.id.customer_item:
                    start(CustomerServiceFragment.newInstance(new Bundle()));
                    break;
                case R.id.indoor_item:
                    start(IndoorListFragment.newInstance(new Bundle()));
                    break;
                case R.id.application_item:
                    //进入申请与通知页面
                    start(new NewFriendsMsgFragment());
                    break;
                case R.id.group_item:
                    //进入群聊页面
                    start(new GroupsFragment());
                    break;
            }
        }

        void confirmSwitchCommunity(Bundle bundle, View v) { // 提示完善小区信息
            // The bundle made before the dialog is filled only on confirm, with
            // allowUpdateCommunity set to true.
            bundle.putBoolean("allowUpdateCommunity", true);
            start(SwitchCommunityFragment.newInstance(bundle));
        }
    }

    /**
     * This runs on the executor thread started by moveToBlacklist. Success or HyphenateException
     * is reported back on the UI thread.
     */
    void addUserToBlacklist(String easeId) {
        try {
            EMClient.getInstance().contactManager().addUserToBlackList(easeId, false);
            activity.runOnUiThread(() -> onBlacklistSucceeded());
        } catch (HyphenateException e) {
            e.printStackTrace();
            activity.runOnUiThread(() -> onBlacklistFailed());
        }
    }

    /**
     * 加入到黑名单
     */
    void moveUserToBlacklist(final EaseUser easeUser) {
        if (easeUser == null) {
            return;
        }

        moveToBlacklist(easeUser.getTEaseMobID());
    }

    /**
     * 加入黑名单
     */
    protected void moveToBlacklist(String easeId) {
        if (easeId == null) {
            return;
        }

        final String toBeAddUser = easeId;
        loadingDialog.show(getString(R.string.Is_moved_into_blacklist));
        // The loading dialog shown just above is dismissed by onBlacklistSucceeded or
        // onBlacklistFailed.
        TaskExecutor.getInstance().execute(() -> addUserToBlacklist(toBeAddUser));
    }

    void onBlacklistSucceeded() {
        // The reload drops the user, because the presenter adds only users who are not
        // blacklisted.
        reloadContacts();
        loadingDialog.dismiss();
        ToastUtil.showToast(activity, getString(R.string.Move_into_blacklist_success));
    }

    void onBlacklistFailed() {
        loadingDialog.dismiss();
        ToastUtil.showToast(activity, getString(R.string.Move_into_blacklist_failure));
    }

    /**
     * deleteFriend calls this on success: it closes the dialog and reloads the list without the
     * removed friend.
     */
    void onBlacklistFinished() {
        loadingDialog.dismiss();
        reloadContacts();
    }

    /**
     * 从server删除好友
     */
    void deleteFriend(EaseUser easeUser) {
        // The back end has deleted the friend already, so if the chat server's delete throws, the
        // local user, conversation and invites are deleted all the same. An exception from a later
        // step reaches onDeleteError even though the deletion already happened.
        try {
            try {
                EMClient.getInstance()
                        .contactManager()
                        .deleteContact(easeUser.getTEaseMobID());// 通过环信删除
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            // After the chat-server step, the local user record, the conversation and the invite
            // messages for this chat id are removed in that order.
            UserDataManager.deleteUserByEaseMobId(easeUser.getTEaseMobID());// 本地也删除
            EMClient.getInstance()
                    .chatManager()
                    .deleteConversation(easeUser.getTEaseMobID(), true);

            EventBus.getDefault().post("RefreshConversationList");
            UserDataManager.deleteInviteMessage(easeUser.getTEaseMobID());
            // The dialog and the toast are UI work, so they are posted back to the main thread
            // from the executor thread.
            activity.runOnUiThread(() -> {
                onBlacklistFinished();
                ToastUtil.showToast(activity, "删除好友成功!");
            });
        } catch (final Exception e) {
            activity.runOnUiThread(() -> onDeleteError(e));
        }
    }

    void onDeleteError(Exception e) {
        String st1 = getResources().getString(R.string.Delete_failed);
        loadingDialog.dismiss();
        // The toast joins the localised failure text and the exception message, for example the
        // failure text followed by the message.
        ToastUtil.showToast(activity, st1 + e.getMessage());
    }

}
