/*
 * Chat settings screen for one contact. It shows the contact's name, signature and avatar, and
 * lets the user mute them, clear the chat, search its messages, set a chat background or remove
 * the friend. initViews reads the contact's id and profile from the fragment arguments, and
 * initData uses them to fill the views and to derive notifyEnabled from the SDK blacklist. Muting
 * is done by blacklisting: each change to the blacklist flips notifyEnabled and the selected state
 * of the mute row together. Deleting a friend sends a request through ChatSearchPresenter; the
 * onSearchDone callback then runs deleteFriend to remove the contact, the local data and the
 * conversation.
 */
package com.hyphenate.chatui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.exceptions.HyphenateException;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatSettingFragment extends MVPBaseFragment implements ChatSearchContract.View2 {
    @Bind(R.id.iv_user_avatar)
    ImageView     ivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView      tvUserName;
    @Bind(R.id.tv_user_sign)
    TextView      tvUserSign;
    @Bind(R.id.ll_chat_message_control)
    LinearLayout  llChatMessageControl;
    @Bind(R.id.ll_delete_friend)
    LinearLayout llDeleteFriend;
    @Bind(R.id.tv_chat_report)
    TextView tvChatReport;
    @Bind(R.id.title_bar)
    AppTitleBar   titleBar;

    private String  userName;
    private String  avatarUrl;
    private String  userSign;
    private String  easeId;
    /**
     * true means the contact is not blacklisted. The mute row is kept selected exactly when this
     * is false.
     */
    private Boolean notifyEnabled = true;

    /**
     * Runs in order: the SDK contact, the local user record, the conversation, a broadcast that
     * refreshes the conversation list, then the stored invite. A HyphenateException skips all
     * later steps and the pop, leaving the screen open with a failure toast.
     */
    private void deleteFriend(String conversationId) {
        try {
            EMClient.getInstance()
                    .contactManager()
                    .deleteContact(conversationId);
            //同时删除数据库里的好友数据
            UserDataManager.deleteUserByEaseMobId(conversationId);
            // false here keeps the stored messages, unlike clearMessages, which passes true.
            EMClient.getInstance()
                    .chatManager()
                    .deleteConversation(conversationId, false);
            //更新会话列表
            EventBus.getDefault()
                    .post("RefreshConversationList");
            //删除该申请好友消息
            UserDataManager.deleteInviteMessage(conversationId);
            loadingDialog.dismiss();
            ToastUtil.showToast(context, "删除好友成功!");
            pop();
        } catch (HyphenateException e) {
            LogUtil2.error("环信错误码: " + e.getErrorCode());
            loadingDialog.dismiss();
            ToastUtil.showToast(context, "删除好友失败,请重试!");
        }
    }

    public static ChatSettingFragment newInstance(Bundle bundle) {
        ChatSettingFragment fragment = new ChatSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_setting;
    }

    @OnClick({
            R.id.ll_chat_message_control,
            R.id.ll_chat_set_bg,
            R.id.ll_chat_find_record,
            R.id.tv_chat_clear_record,
            R.id.ll_delete_friend,
            R.id.tv_chat_report
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_chat_set_bg:
                startAlbum(1, true);
                break;
            case R.id.ll_chat_find_record:
                // The search screen reads its conversation id from this same "easeId" key.
                Bundle bundle = new Bundle();
                bundle.putString("easeId", easeId);
                start(ChatMsgSearchFragment.newInstance(bundle));
                break;
            case R.id.ll_chat_message_control:
                // Muting blacklists the contact, so it first asks through a non-cancelable sheet
                // whose confirm item calls addToBlackList. Unmuting removes the contact from the
                // blacklist at once, without asking.
                if (notifyEnabled) {
                    new ActionSheetDialog(context).setup()
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setTitle("设置消息免打扰后好友将被移到黑名单，您将收不到该好友的消息")
                            .addSheetItem(getString(R.string.confirm), ActionSheetDialog.SheetItemColor.Blue,
                                    this::addToBlackList)
                            .show();
                } else {
                    try {
                        EMClient.getInstance()
                                .contactManager()
                                .removeUserFromBlackList(easeId);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "设置失败,请重试!");
                        // Returning leaves notifyEnabled and the row's selection unchanged when
                        // the SDK call fails.
                        return;
                    }
                    notifyEnabled = true;
                    llChatMessageControl.setSelected(false);
                }
                break;
            case R.id.tv_chat_clear_record:
                new ActionSheetDialog(context).setup()
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .addSheetItem(getString(R.string.sure_to_empty_this),
                                ActionSheetDialog.SheetItemColor.Red, this::clearMessages)
                        .show();
                break;
            case R.id.ll_delete_friend:
                // Only a normal user can be deleted; confirming the alert calls
                // onDeleteFriendClick.
                if (UserDataManager.isNormalUser(easeId)) {
                    new AlertDialogBuilder(context).setup()
                            .setTitle("警告")
                            .setMessage("是否要删除该好友？")
                            .setPositiveButton(getString(R.string.confirm), this::onDeleteFriendClick)
                            .setNegativeButton(getString(R.string.cancel), null)
                            .show();
                } else {
                    ToastUtil.showToast(context, "该用户不是你的好友!");
                }
                break;
            case R.id.tv_chat_report:
                ToastUtil.showToast(context, "功能建设中!");
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // image picked from the album
            case 3:
                String path = null;
                if (data != null) {
                    ArrayList<String> stringArrayList = data.getStringArrayListExtra("select_result");
                    // If several paths come back, path ends as the last one. An empty list leaves
                    // it null, and no dialog is shown.
                    for (String string : stringArrayList) {
                        path = string;
                        LogUtil2.debug("从相册选的路径>>>>>>>" + path);
                    }
                }
                if (path != null) {
                    // Copied into a final local because path is reassigned and the lambda cannot
                    // capture it.
                    final String selectedPath = path;
                    new AlertDialogBuilder(context).setup()
                            .setCancelable(false)
                            .setTitle("提示")
                            .setMessage("是否将该图片设置为聊天背景?")
                            .setPositiveButton(getString(R.string.confirm),
                                    v -> setChatBackground(selectedPath, v))
                            .setNegativeButton(getString(R.string.cancel), null)
                            .show();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        // A network failure dismisses the dialog and restarts the whole app, whereas a server
        // failure only dismisses it.
        ActivityHelper.restartApp(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void onSearchDone() {
        // The local friend data is only removed once the presenter calls back here, not when the
        // request is sent.
        deleteFriend(easeId);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //如果该用户是好友  则显示删除该好友选项
        if (UserDataManager.isNormalUser(easeId)) {
            llDeleteFriend.setVisibility(View.VISIBLE);
        } else {
            llDeleteFriend.setVisibility(View.GONE);
        }
        tvUserName.setText(userName);
        // A missing or empty signature falls back to the con_chat_user_sign text.
        tvUserSign.setText(StringUtil.isEmpty(userSign) ? getString(R.string.con_chat_user_sign) : userSign);
        ActivityHelper.loadAvatar(context, ivUserAvatar, avatarUrl, R.drawable.ease_default_avatar, 10);
        List<String> blackListUsernames = EMClient.getInstance()
                .contactManager()
                .getBlackListUsernames();
        // notifyEnabled is only ever set to false here, so it keeps its default of true unless
        // easeId appears in a non-empty blacklist.
        if (ListUtil.isNotEmpty(blackListUsernames)) {
            if (easeId != null) {
                if (blackListUsernames.contains(easeId)) {
                    notifyEnabled = false;
                }
            }
        }
        if (notifyEnabled) {
            llChatMessageControl.setSelected(false);
        } else {
            llChatMessageControl.setSelected(true);
        }
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Supplies a ChatSearchPresenter, which onDeleteFriendClick later casts presenter back to.
        return createPresenter3();
    }

    protected ChatSearchPresenter createPresenter3() {
        return new ChatSearchPresenter(context, this);
    }

    /**
     * index is the sheet item's position and is not used. On an SDK error the method returns
     * before any state changes, so notifyEnabled and the row stay as they were.
     */
    void addToBlackList(int index) {
        try {
            EMClient.getInstance()
                    .contactManager()
                    .addUserToBlackList(easeId, true);
        } catch (HyphenateException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "设置失败,请重试!");
            return;
        }
        notifyEnabled = false;
        llChatMessageControl.setSelected(true);
    }

    /**
     * deleteConversation with true also deletes the stored messages. Success closes this screen,
     * while a false return or any exception dismisses the dialog and shows the same failure toast.
     */
    void clearMessages(int index) {
        try {
            loadingDialog.show(getResources().getString(R.string.are_empty_group_of_news));
            if (EMClient.getInstance()
                    .chatManager()
                    .deleteConversation(easeId, true)) {
                loadingDialog.dismiss();
                ToastUtil.showToast(context, "删除消息成功！");
                pop();
            } else {
                loadingDialog.dismiss();
                ToastUtil.showToast(context, "删除失败请重试!");
            }
        } catch (Exception e) {
            loadingDialog.dismiss();
            ToastUtil.showToast(context, "删除失败请重试!");
            e.printStackTrace();
        }
    }

    /**
     * Sends the current user's id, the contact's id, null and "2" to the presenter. The dialog
     * stays up until showResult, a failure callback or deleteFriend dismisses it.
     */
    void onDeleteFriendClick(View view) {
        loadingDialog.show("删除该好友...");
        String currentEasemobId = UserDataManager.getCurrentEaseMobId();
        ((ChatSearchPresenter) presenter).requestSearch(currentEasemobId, easeId, null,
                "2");
    }

    @Override
    public void showResult(String searchResult) {
        loadingDialog.dismiss();
        // A null result shows the generic delete-failed text instead.
        ToastUtil.showToast(context, searchResult == null ? "删除好友失败,请重试!" : searchResult);
    }

    /**
     * Stores the image path under this contact's id, then posts "UpdateChatBackground" so that
     * subscribers can reload it.
     */
    void setChatBackground(String photos, View v) {
        AppSettings.getInstance()
                .setChatBackground(easeId, photos);
        EventBus.getDefault()
                .post("UpdateChatBackground");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        // These argument keys fill the fields that initData and the click handlers read; a missing
        // key leaves its field null.
        easeId = getArguments().getString("easeId");
        userName = getArguments().getString("userName");
        avatarUrl = getArguments().getString("photoUrl");
        userSign = getArguments().getString("userSign");
    }
}
