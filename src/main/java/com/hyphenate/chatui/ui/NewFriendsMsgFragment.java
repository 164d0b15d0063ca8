/*
 * Shows the stored invite messages as a list, newest first, and moves on to chat or verification
 * screens when an invite is accepted. initView registers a local broadcast receiver for contact
 * and group changes. initData loads every InviteMessage from the local database, marks the unread
 * ones read, and hands a time-sorted list to showInvites, which builds an InviteAdapter that
 * shares this fragment's InvitePresenter. The presenter reports back through showAcceptSuccess,
 * showInviteAccepted, showAcceptFailure, showError and the two failure callbacks, most of which
 * dismiss the shared loadingDialog.
 */
package com.hyphenate.chatui.ui;

import android.support.v4.content.LocalBroadcastManager;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.chatui.adapter.InviteAdapter;
import com.hyphenate.chatui.domain.InviteMessage;
import com.renvafen.litedao.crud.DataSupport;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.ui.contacts.AddFriendVerifyFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;

/**
 * 应用的申请与通知界面
 */
public class NewFriendsMsgFragment extends MVPBaseFragment implements InviteContract.InviteView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    @Bind(R.id.lv_new_message)
    ListView lvNewMessage;

    /**
     * Replaced with a new adapter on every successful load, including reloads triggered by the
     * broadcast receiver.
     */
    private InviteAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_friends_msg;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Balances the registration in initView; without it the receiver could call initData after
        // ButterKnife.unbind has nulled flLoadingData and lvNewMessage.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(inviteReceiver);
    }

    /** ChatHelper's "action_contact_changed" and "action_group_changed" follow a new invite: reload. */
    private final BroadcastReceiver inviteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A reload has no saved state, so null is passed; the whole list is re-read from the
            // database and re-sorted.
            initData(null);
        }
    };

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so the concrete type stays InvitePresenter; showInvites casts
        // presenter back to InvitePresenter, so an override must return that type.
        return newPresenter();
    }

    protected InvitePresenter newPresenter() {
        return new InvitePresenter(context, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loads every stored invite, read or unread, so the list shows the full history.
        List<InviteMessage> messageList = DataSupport.findAll(InviteMessage.class);
        if (CommonUtils.isListNotEmpty(messageList)) {
            ContentValues values = new ContentValues();
            values.put("isread", true);
            // The update only touches rows stored with isread 0, and the objects already in
            // messageList keep the values they were loaded with. The comparator below passes its
            // arguments in swapped order, so times 100 and 200 come out as [200, 100]. With no
            // scheduler set, RxJava calls showInvites synchronously on this thread.
            DataSupport.updateAll(InviteMessage.class, values, "isread = ?", "0"); //标记为已读
            // 对Invite列表按添加时间倒序排列
            io.reactivex.Observable.fromIterable(messageList)
                    .toSortedList((message, message1) -> Long.compare(message1.getTime(), message.getTime()))
                    .subscribe(this::showInvites);
        } else {
            // A null or empty result shows the empty state, whose title initView set from
            // new_message_no_content.
            flLoadingData.setStatus(LoadingDataView.STATE_EMPTY);
        }
    }

    /**
     * 更新listView
     *
     * @param inviteMessageList
     */
    void showInvites(List<InviteMessage> inviteMessageList) throws Exception {
        // Declared to throw Exception so that it fits RxJava's Consumer when used as a method
        // reference in initData.
        flLoadingData.setStatus(LoadingDataView.STATE_CONTENT);
        // The row layout receives the presenter so that each row's accept action can call it, and
        // the presenter then answers through the callbacks below.
        adapter = new InviteAdapter(context, inviteMessageList, R.layout.em_row_invite_msg, (InvitePresenter) presenter);
        lvNewMessage.setAdapter(adapter);
    }

    @Override
    public void showAcceptSuccess(String easeId) {
        LogUtil2.info("添加好友环信id>>>>>" + easeId);
        Bundle bundle = new Bundle();
        bundle.putString("easeId", easeId);
        // The accepted user's id is passed under "easeId", which is the key
        // AddFriendVerifyFragment reads from its bundle.
        start(AddFriendVerifyFragment.newInstance(bundle));
    }

    @Override
    public void showAcceptFailure(String failureMsg) {
        LogUtil2.error("同意申请失败>>>>>>" + failureMsg);
        loadingDialog.dismiss();
        String errorMsg = "添加失败，请重试!";
        // A null failure message falls back to the generic retry text.
        if (failureMsg != null) errorMsg = failureMsg;
        ToastUtil.show(context, errorMsg);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter("action_contact_changed");
        filter.addAction("action_group_changed");
        // Both actions reach the same receiver, and each one reloads the list; onDestroyView
        // unregisters it.
        LocalBroadcastManager.getInstance(context).registerReceiver(inviteReceiver, filter);
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        flLoadingData.setEmptyDataTitle(getString(R.string.new_message_no_content));
    }

    /**
     * 左上角返回监听
     *
     * @param view
     */
    void onBackClick(View view) {
        pop();
    }

    @Override
    public void showInviteAccepted(Button button, InviteMessage msg) {
        // Stores status 3 when the invite carries no group id and 9 when it does, then saves the
        // message so that a later reload shows it as handled.
        msg.setStatus(msg.getGroupId() == null ? 3 : 9);
        UserDataManager.saveInviteMessage(msg);
        loadingDialog.dismiss();
        ToastUtil.show(context, "添加成功!");
        //update ui
        button.setText(getString(R.string.Has_agreed_to));
        // Disabling the row's button keeps the same invite from being accepted again while this
        // screen stays open.
        button.setEnabled(false);
        Bundle bundle = new Bundle();
        // A group invite opens a chat of chatType 2 keyed by the group id and group name. A
        // personal invite opens chatType 1 keyed by the sender's easeId and userName.
        if (msg.getGroupId() != null) {
            bundle.putInt("chatType", 2);
            bundle.putString("easeId", msg.getGroupId());
            bundle.putString("userName", msg.getGroupName());
        } else {
            bundle.putInt("chatType", 1);
            bundle.putString("easeId", msg.getEaseId());
            bundle.putString("userName", msg.getUserName());
        }
        bundle.putString("photoUrl", msg.getPhotoUrl()); //头像
        start(ChatFragment.newInstance(bundle), 2);
    }

    @Override
    public void showError(String errorMsg) {
        // Unlike the failure callbacks, this shows the loading dialog with the message as its text
        // instead of dismissing it.
        loadingDialog.show(errorMsg);
    }
}
