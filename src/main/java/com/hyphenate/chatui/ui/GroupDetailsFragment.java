/*
 * Shows one chat group's details and carries out the actions offered on them. loadData asks the
 * presenter for the group; showGroupInfo stores the answer in groupInfo, and bindGroupInfo fills
 * the views and sets isOwner, which then decides who sees the owner rows, the avatar sheet and the
 * options menu, and who may block messages. Presenter answers return through the View2 callbacks,
 * and these switch on action codes "3" and "4". Child screens answer through onFragmentResult
 * under codes 5, 6 and 7. Picture picks and crops answer through onActivityResult, where
 * pendingBackgroundPick decides between cropping an avatar and offering a chat background.
 */
package com.hyphenate.chatui.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chatui.adapter.GroupMemberAdapter;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.easeui.widget.EaseExpandGridView;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.hyphenate.exceptions.HyphenateException;
import com.kevin.crop.ImageCropper;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.DividerLine;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.GroupInfoByGroupId;
import com.dalbenix.smartkeyphone.bean.event.ChangeGroupNameEvent;
import com.dalbenix.smartkeyphone.ui.CropAvatarActivity;
import com.dalbenix.smartkeyphone.ui.contacts.GroupMemberFragment;
import com.dalbenix.smartkeyphone.ui.contacts.GroupQRCodeFragment;
import com.dalbenix.smartkeyphone.ui.contacts.NeighborInfoFragment;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Group details screen: shows one group's info and routes member, name, avatar, blocking, quit and
 * dissolve actions. Server requests go through the presenter cast to GroupInfoPresenter; blocking
 * Hyphenate SDK calls run on TaskExecutor and report back through activity.runOnUiThread.
 */
public class GroupDetailsFragment extends MVPBaseFragment implements GroupDetailsContract.View2{

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_group_name)
    TextView tvGroupName;
    @Bind(R.id.gv_group_member)
    EaseExpandGridView gvGroupMember;
    @Bind(R.id.rl_change_group_name)
    RelativeLayout rlChangeGroupName;
    @Bind(R.id.rl_blacklist)
    RelativeLayout rlBlacklist;
    @Bind(R.id.switch_btn)
    EaseSwitchButton switchButton;
    @Bind(R.id.iv_group_avatar)
    ImageView ivGroupAvatar;
    @Bind(R.id.tv_group_member_count)
    TextView tvGroupMemberCount;
    @Bind(R.id.tv_group_name_card)
    TextView tvGroupNameCard;
    @Bind(R.id.dl_line)
    DividerLine dlLine;
    @Bind(R.id.dl_line1)
    DividerLine dlLine1;
    @Bind(R.id.tv_group_create_time)
    TextView tvGroupCreateTime;
    @Bind(R.id.tv_group_introduce)
    TextView tvGroupIntroduce;

    /**
     * Member list of the loaded group. It is handed to the adapter, counted by refreshMemberCount
     * and searched by removeMember, and it is set to null in onDestroy.
     */
    private List<GroupInfoByGroupId.TuserBean> members;
    private String groupId;
    /**
     * Created only when the loaded member list is not empty; refreshMemberCount and
     * onMemberGridTouch check it for null first.
     */
    private GroupMemberAdapter memberAdapter;
    /**
     * Holds the last picked, shot or cropped image path. The same field feeds the avatar crop and
     * upload, the chat background choice and the value onRefreshDone writes into groupInfo.
     */
    private String avatarPath;
    /**
     * Kept beside groupInfo so that rename, quit, dissolve and the contact picker all send the
     * latest name once showMessage has updated it.
     */
    private String groupName;
    /**
     * Tells an album result under code 3 what it is for. It is true after the background row
     * starts the album and false after the avatar sheet opens, so the result either offers the
     * image as chat background or goes to cropping.
     */
    private boolean pendingBackgroundPick = false;
    /**
     * Set only in bindGroupInfo and never reset. It stays false until the group has loaded, so
     * before that the owner-only paths are hidden or refused.
     */
    private boolean isOwner = false;
    /**
     * Null until showGroupInfo runs. The click paths that read it check for null, while
     * onRefreshDone and showMessage write changes back into it.
     */
    private GroupInfoByGroupId groupInfo;

    /**
     * The bundle is expected to carry "groupId", which initViews reads.
     */
    public static GroupDetailsFragment newInstance(Bundle bundle) {
        GroupDetailsFragment fragment = new GroupDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.head_background);
        // Registered here and unregistered in onDestroyView, so updateByAction only receives
        // events while the view exists.
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(v -> onLeftClick(v));
        titleBar.setRightImage2Resource(R.drawable.ease_con_title_setting);
        titleBar.setRightImage2ClickListener(v -> onOptionsClick(v));
        // A missing argument gives an empty id, and that empty id is then used for every presenter
        // and SDK call.
        groupId = getArguments().getString("groupId", "");
        LogUtil2.logInfo("传过来群组id>>>>>>>>>" + groupId);
    }

    void onLeftClick(View view) {
        pop();
    }

    void onOptionsClick(View view) {
        showGroupActions();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // showGroupInfo hides this dialog once the group arrives.
        loadingDialog.showLoading("加载中...");
        ((GroupInfoPresenter) presenter).loadGroupInfo(groupId, UserDataManager.getCurrentUserId());
    }

    @Override
    public void showGroupInfo(GroupInfoByGroupId groupInfo) {
        LogUtil2.logInfo("获取群信息成功>>>>>>>>>" + JsonUtil.getInstance().toJson(groupInfo));
        loadingDialog.hideLoading();
        // Stored before binding so that later clicks and presenter callbacks can read and update
        // the same object.
        this.groupInfo = groupInfo;
        bindGroupInfo(groupInfo);
    }


    /**
     * Compares the current user id with the group's owner id. Only the owner gets the blacklist
     * and rename rows; for a member both rows are hidden and both divider lines go as well, while
     * for the owner the dividers keep their layout state.
     */
    private void bindGroupInfo(GroupInfoByGroupId groupInfo) {
        //判断是群成员还是群主
        if (UserDataManager.getCurrentUserId().equals(groupInfo.getOwnerUserId())) {
            isOwner = true;
            rlBlacklist.setVisibility(View.VISIBLE);
            rlChangeGroupName.setVisibility(View.VISIBLE);
        } else {//群成员
            dlLine.setVisibility(View.GONE);
            rlChangeGroupName.setVisibility(View.GONE);
            dlLine1.setVisibility(View.GONE);
            rlBlacklist.setVisibility(View.GONE);
        }
        //群名称
        groupName = groupInfo.getGroupName();
        tvGroupName.setText(groupInfo.getGroupName());
        ActivityHelper.loadImage(context, ivGroupAvatar, groupInfo.getGroupImgUrl(),
                R.drawable.ic_group_avatar_default);
        // An empty card name falls back to the current user's name.
        if (TextUtils.isEmpty(groupInfo.getNickName())) {
            tvGroupNameCard.setText(UserDataManager.getCurrentUserName());
        } else {
            tvGroupNameCard.setText(groupInfo.getNickName());
        }
        //屏蔽群消息
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        // Reads the SDK's local copy of the group; when that copy is missing the switch keeps its
        // layout state.
        if (group != null) {
            if (group.isMsgBlocked()) {
                switchButton.openSwitch();
            } else {
                switchButton.closeSwitch();
            }
        }
        tvGroupCreateTime.setText(String.format(getString(R.string.neighbor_group_create_time), groupInfo.getCreateDate()));
        tvGroupIntroduce.setText(groupInfo.getIntroduce());
        members = groupInfo.getTuser();
        // The label shows the server's member total, not the list size. Example: a list of 8
        // entries with getFriendNumber() of 12 shows 12 here, but after refreshMemberCount it
        // shows 8. With an empty list no adapter is created and the label keeps its layout text.
        if (ListUtil.isNotEmpty(members)) {
            tvGroupMemberCount.setText(String.format(getString(R.string.people), String.valueOf(groupInfo.getFriendNumber())));
            memberAdapter = new GroupMemberAdapter(context, R.layout.list_item_group_setting_member_view, members,
                    groupInfo, groupId, (GroupInfoPresenter) presenter);
            gvGroupMember.setAdapter(memberAdapter);
        }
        // Installed even when no adapter exists, because the handler checks for that.
        gvGroupMember.setOnTouchListener((v, event) -> onMemberGridTouch(v, event));
    }

    /**
     * 按下时退出删除模式，抬起时交给点击处理
     */
    boolean onMemberGridTouch(View view, MotionEvent event) {
        // Returning true consumes each event that reaches this listener, so the grid's own
        // onTouchEvent never runs. A press leaves delete mode and redraws the grid, a release
        // raises a click through performClick, and all other actions are swallowed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (memberAdapter != null && memberAdapter.deleteMode) {
                    memberAdapter.deleteMode = false;
                    memberAdapter.notifyDataSetChanged();
                }
                break;
            case MotionEvent.ACTION_UP:
                view.performClick();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void showBlacklistRemoved(String msg) {
        loadingDialog.hideLoading();
        ToastUtil.showToast(context, msg == null ? "我的群名片修改失败，请重试!" : msg);
    }

    @Override
    public void showBlacklistAdded(String msg) {
        // msg is used as the id of the member to block. The SDK call runs on TaskExecutor and
        // reports back through onMoveBlacklistSuccess or onMoveIntoFailure.
        loadingDialog.showLoading(getString(R.string.Are_moving_to_blacklist));
        TaskExecutor.getInstance().execute(() -> blockUser2(msg));
    }

    @Override
    public void showDialog(String title, String actionType, String msg) {
        loadingDialog.hideLoading();
        // actionType must not be null, because switching on a null String throws
        // NullPointerException. Codes other than "4" and "3" only close the loading dialog.
        switch (actionType) {
            case "4":
                // For "4", whether msg is null decides which fallback text is shown when title is
                // null.
                if (msg == null) {
                    ToastUtil.showToast(context,
                            title == null ? getString(R.string.Exit_the_group_chat_failure) : title);
                } else {
                    ToastUtil.showToast(context, title == null ? "删除群成员失败,请稍后再试!" : title);
                }
                break;
            case "3":
                ToastUtil.showToast(context, title == null ? "解散群聊失败,请稍后再试!" : title);
                break;
        }
    }

    @Override
    public void onRefreshDone() {
        //更新群头像成功
        loadingDialog.hideLoading();
        // Writes the local file path, not a downloaded URL, into groupInfo, so later reads of
        // groupInfo see that path.
        groupInfo.setGroupImgUrl(avatarPath);
        ActivityHelper.loadImage(context, ivGroupAvatar, avatarPath, R.drawable.ic_group_avatar_default);
        ToastUtil.showToast(context, "群头像修改成功!");
        // The plain String is delivered to every String subscriber on the default bus, including
        // this fragment's updateByAction, which ignores it.
        EventBus.getDefault().post("UpdateMyGroupData");
    }

    @Override
    public void onGroupDetailsError(String nickName) {
        loadingDialog.hideLoading();
        ToastUtil.showToast(context, "我的群名片修改成功!");
        // The label shows nickName as given, after the loading dialog closes.
        tvGroupNameCard.setText(nickName);
    }

    @Override
    public void onNameSaved(String msg) {
        loadingDialog.hideLoading();
        ToastUtil.showToast(context,
                msg == null ? getString(R.string.change_the_group_name_failed_please) : msg);
    }

    @Override
    public void onMembersUpdated(String userId, String targetGroupId, String easeMobId) {
        // Uses action code "4", the same code quitGroup sends; here the group name is null and
        // easeMobId fills the last slot.
        loadingDialog.showLoading(getString(R.string.Are_removed));
        ((GroupInfoPresenter) presenter).updateGroupInfo(userId, targetGroupId, null, "4", null, null, easeMobId);
    }

    @Override
    public void showMessage(String groupName) {
        loadingDialog.hideLoading();
        ToastUtil.showToast(context, getString(R.string.Modify_the_group_name_successful));//修改群名
        // The field, groupInfo and the label are updated together so that later requests send the
        // new name; ChangeGroupNameEvent then passes the name to other subscribers.
        this.groupName = groupName;
        groupInfo.setGroupName(groupName);
        tvGroupName.setText(groupName);
        ChangeGroupNameEvent changeGroupNameEvent = new ChangeGroupNameEvent();
        changeGroupNameEvent.groupName = groupName;
        EventBus.getDefault().post(changeGroupNameEvent);
    }

    @Override
    public void openChatWithBundle(Bundle params) {
        start(NeighborInfoFragment.newInstance(params));
    }

    @Override
    public void openChat(String errMsg) {
        loadingDialog.hideLoading();
        ToastUtil.showToast(context,
                errMsg == null ? "群头像修改失败，请稍后再试!" : errMsg);
    }

    @Override
    public void openProfile(String msg) {
        LogUtil2.logInfo("获取群信息失败>>>>>>>>" + msg);
        loadingDialog.hideLoading();
        ToastUtil.showToast(context,
                msg == null ? "获取群信息失败!" : msg);
        // Closes this screen once the toast has been shown.
        pop();
    }

    @Override
    public void openProfileWithBundle(Bundle params) {
        // The picker gets the current name, and its selection comes back under request code 7 in
        // onFragmentResult.
        params.putString("groupName", groupName);
        startForResult(GroupPickContactsFragment.newInstance(params),7);
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A result without a bundle is ignored, whichever request it answers.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            //修改我的群名片
            case 6:
                // Code 6 answers the card editor opened from ll_group_name_card. Empty text is
                // skipped without showing the loading dialog, and the text is sent through
                // inviteMember.
                String text = data.getString("data");
                LogUtil2.logInfo("要修改的我的群名片....." + text);
                if (StringUtil.isNotEmpty(text)) {
                    loadingDialog.showLoading(getString(R.string.is_modify_the_group_card));
                    String userId = UserDataManager.getCurrentUserId();
                    ((GroupInfoPresenter) presenter).inviteMember(userId, groupId, text);
                }
                break;
            //修改群名称
            case 5:
                // Code 5 answers the rename editor. This local groupName shadows the field, which
                // only changes once showMessage reports success.
                String groupName = data.getString("data");
                if (StringUtil.isNotEmpty(groupName)) {
                    loadingDialog.showLoading(getString(R.string.is_modify_the_group_name));
                    String userId = UserDataManager.getCurrentUserId();
                    ((GroupInfoPresenter) presenter).renameGroup(groupId, groupName, userId);
                }
                break;
            case 7:
                // Code 7 answers the contact picker, and the ids go to the SDK on a worker thread.
                String[] newMembers = data.getStringArray("NewMembers");
                loadingDialog.showLoading(getString(R.string.being_added));
                selectMembersToAdd(newMembers);
                break;
        }
    }

    /**
     * 选择成员增加到群里
     */
    private void selectMembersToAdd(String[] newMembers) {
        TaskExecutor.getInstance().execute(() -> addUsersToGroup2(newMembers));
    }

    void addUsersToGroup2(String[] newMembers) {
        try {
            // The owner adds members directly, while anyone else only sends an invitation with a
            // null reason. Both outcomes end in the same success callback.
            if (isOwner) {
                EMClient.getInstance().groupManager().addUsersToGroup(groupId, newMembers);
            } else {
                EMClient.getInstance().groupManager().inviteUser(groupId, newMembers, null);
            }
            // This runs on TaskExecutor, so every view update is posted back to the main thread.
            activity.runOnUiThread(() -> onInviteSent());
        } catch (Exception e) {
            activity.runOnUiThread(() -> onAddMembersFailed(e));
        }
    }

    /**
     * The local member list is not changed on this path, so refreshMemberCount redraws the grid
     * and shows the current list size.
     */
    void onInviteSent() {
        // 更新界面
        refreshMemberCount();
        loadingDialog.hideLoading();
        ToastUtil.showToast(context, "已经发送邀请信息，等待对方确认!");
    }

    void onAddMembersFailed(Exception e) {
        loadingDialog.hideLoading();
        // The SDK exception message is appended to the fixed prefix.
        ToastUtil.showToast(context, getString(R.string.Add_group_members_fail) + e.getMessage());
    }

    private void refreshMemberCount() {
        // Without an adapter no grid was set up, so the label is left as it is.
        if (memberAdapter == null) {
            return;
        }
        memberAdapter.notifyDataSetChanged();
        // Counts the local list. Example: after one of 8 entries is removed, "7" is passed into
        // the people format.
        tvGroupMemberCount.setText(String.format(getString(R.string.people), String.valueOf(members.size())));
    }

    /**
     * EventBus matches subscribers by parameter type, so every String posted on the default bus
     * arrives here, including this fragment's own posts. Only "updateGroupOwnerSuccess" closes the
     * screen; every other string falls through.
     */
    @Subscribe
    public void updateByAction(String action) {
        if (action != null) {
            switch (action) {
                //转让群主成功
                case "updateGroupOwnerSuccess":
                    pop();
                    break;
            }
        }
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.hideLoading();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.hideLoading();
    }

    /**
     * One handler for the ten ids listed here. The view binder calls it for each of them, and it
     * branches on view.getId().
     */
    @OnClick(value = {R.id.iv_group_avatar, R.id.ll_group_number, R.id.ll_group_name_card, R.id.rl_change_group_name,
            R.id.rl_change_group_bg, R.id.rl_switch_block_message, R.id.tv_clear_chat_record, R.id.ll_group_QR_code,
            R.id.rl_blacklist, R.id.rl_search_group_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_group_avatar: //群头像
                // Only the owner gets the camera and album sheet. The flag is cleared so that the
                // album result under code 3 goes to cropping instead of the background prompt.
                if (isOwner) {
                    new ActionSheetDialog(context)
                            .builder()
                            .setTitleShow(false)
                            .setCancelable(false)
                            .addSheetItem("拍一张照片", ActionSheetDialog.SheetItemColor.Blue,
                                    which -> openCamera(which))
                            .addSheetItem("从相册选一张", ActionSheetDialog.SheetItemColor.Blue,
                                    which -> openAlbum(which))
                            .show();
                    pendingBackgroundPick = false;
                }
                break;
            case R.id.ll_group_number:  //群成员
                // The member list and QR screens need groupInfo, so these taps do nothing until
                // the group has loaded.
                if (groupInfo != null) {
                    Bundle params = new Bundle();
                    params.putString("groupId", groupId);
                    params.putString(GroupMemberFragment.groupOwnerEaseIdKey, groupInfo.getOwnerEaseMobId());
                    params.putInt(GroupMemberFragment.groupMemberNumberKey, groupInfo.getFriendNumber());
                    start(GroupMemberFragment.newInstance(params));
                }
                break;
            case R.id.ll_group_name_card://群名片
                // The editor is prefilled with whatever the card label currently shows, and its
                // result returns under code 6.
                Bundle params = new Bundle();
                params.putString("data", tvGroupNameCard.getText().toString());
                params.putString("title", "我的群名片");
                startForResult(GroupNameEditFragment.newInstance(params), 6);
                break;
            case R.id.ll_group_QR_code://群二维码
                if (groupInfo != null) {
                    Bundle qrParams = new Bundle();
                    qrParams.putParcelable("GroupInfo", groupInfo);
                    start(GroupQRCodeFragment.newInstance(qrParams));
                }
                break;
            case R.id.rl_change_group_name://修改群名
                if (groupInfo != null) {
                    String title = getString(R.string.Change_the_group_name);
                    Bundle nameParams = new Bundle();
                    nameParams.putString("data", groupName);
                    nameParams.putString("title", title);
                    startForResult(GroupNameEditFragment.newInstance(nameParams), 5);
                }
                break;
            case R.id.rl_change_group_bg://聊天背景
                // Marks the pick as a background choice; onActivityResult reads the flag when the
                // album result arrives.
                startAlbum(1, true);
                pendingBackgroundPick = true;
                break;
            case R.id.rl_search_group_message://查找聊天记录
                Bundle searchParams = new Bundle();
                // The search screen receives the group id under the key "easeId".
                searchParams.putString("easeId", groupId);
                start(ChatMsgSearchFragment.newInstance(searchParams));
                break;
            case R.id.tv_clear_chat_record: //清空记录
                // The history is cleared only after the red sheet item is picked.
                new ActionSheetDialog(context)
                        .builder()
                        .setTitleShow(false)
                        .setCancelable(false)
                        .addSheetItem(getString(R.string.sure_to_empty_this), ActionSheetDialog.SheetItemColor.Red,
                                which -> onClearChatRecordClick(which))
                        .show();
                break;
            case R.id.rl_switch_block_message://屏蔽消息
                toggleBlockMessage();
                break;
            case R.id.rl_blacklist://群黑名单
                Bundle blacklistParams = new Bundle();
                blacklistParams.putString("groupId", groupId);
                start(GroupBlacklistFragment.newInstance(blacklistParams));
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // createPresenterInstance is declared to return GroupInfoPresenter, so even a subclass
        // override yields that type, and the casts of presenter throughout this class hold.
        return createPresenterInstance();
    }

    protected GroupInfoPresenter createPresenterInstance() {
        return new GroupInfoPresenter(context, this);
    }

    /**
     * 屏蔽群消息
     */
    private void toggleBlockMessage() {
        // The switch state, not the SDK, picks the direction. The switch only flips in
        // onBlockMessageSuccess or onUnblockSuccess, so a failed call leaves it unchanged. Owners
        // may unblock, but a request to block is refused with a toast.
        if (switchButton.isSwitchOpen()) {
            requestUnblockMessage();
        } else {
            if (isOwner) {
                ToastUtil.showToast(context, "群主不能屏蔽群消息哦!");
            } else {
                requestBlockMessage();
            }
        }
    }

    /**
     * 群操作菜单
     */
    private void showGroupActions() {
        // The owner gets transfer and dissolve; members get quit and report.
        if (isOwner) {
            new ActionSheetDialog(context)
                    .builder()
                    .setTitleShow(false)
                    .setCancelable(false)
                    .addSheetItem(getString(R.string.transfer_group), ActionSheetDialog.SheetItemColor.Blue,
                            which -> onTransferGroupClick(which))
                    .addSheetItem(getString(R.string.dismiss_group), ActionSheetDialog.SheetItemColor.Red,
                            which -> onDissolveGroupClick(which))
                    .show();

        } else {
            new ActionSheetDialog(context)
                    .builder()
                    .setTitleShow(false)
                    .setCancelable(false)
                    .addSheetItem("退出该群", ActionSheetDialog.SheetItemColor.Red,
                            which -> onQuitGroupClick(which))
                    .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue,
                            which -> onReportClick(which))
                    .show();

        }
    }

    /**
     * Reads groupInfo without a null check. This item is offered only when isOwner is true, and
     * isOwner is set in bindGroupInfo just after showGroupInfo has stored groupInfo.
     */
    void onTransferGroupClick(int which) {
        Bundle params = new Bundle();
        params.putString("groupId", groupId);
        params.putString(GroupMemberFragment.groupOwnerEaseIdKey, groupInfo.getOwnerEaseMobId());
        params.putInt(GroupMemberFragment.groupMemberNumberKey, groupInfo.getFriendNumber());
        // Opens the same member screen as ll_group_number, but with isUpdateOwnerKey set.
        // updateByAction closes this screen when "updateGroupOwnerSuccess" is posted.
        params.putBoolean(GroupMemberFragment.isUpdateOwnerKey, true);
        start(GroupMemberFragment.newInstance(params));
    }

    void onDissolveGroupClick(int which) {
        loadingDialog.showLoading(getString(R.string.chatting_is_dissolution));
        dissolveGroup();
    }

    void onQuitGroupClick(int which) {
        loadingDialog.showLoading(getString(R.string.is_quit_the_group_chat));
        quitGroup();
    }

    void onReportClick(int which) {
        ToastUtil.showToast(context, "该功能正在开发，敬请期待!");
    }

    void onClearChatRecordClick(int which) {
        loadingDialog.showLoading(getString(R.string.are_empty_group_of_news));
        clearChatRecord();
    }

    private void startCropAvatar() {
        // Without a picked or shot image there is nothing to crop, so the method returns silently.
        if (avatarPath != null) {
            // A random UUID in the cache file name gives each crop its own output file. Example:
            // group id "g1" yields "g1_user_avatar_" followed by a fresh UUID.
            Uri outputUri = Uri.fromFile(
                    new File(
                            activity.getCacheDir(),
                            groupId + "_user_avatar_" + UUID.randomUUID()
                    )
            );
            // Crops to a square in CropAvatarActivity, with this fragment as the receiver of the
            // result.
            ImageCropper.of(Uri.fromFile(new File(avatarPath)), outputUri)
                    .withTargetActivity(CropAvatarActivity.class)
                    .withAspectRatio(1.0F, 1.0F)
                    .start(activity, this);
        }
    }


    private void clearChatRecord() {
        // Runs on the calling thread, unlike the other SDK calls. A missing conversation only
        // shows a toast; after a successful clear the screen closes.
        EMConversation conversation =
                EMClient.getInstance().chatManager().getConversation(groupId, EMConversation.EMConversationType.GroupChat);
        if (conversation == null) {
            loadingDialog.hideLoading();
            ToastUtil.showToast(context, "无法找到聊天内容!");
        } else {
            conversation.clearAllMessages();
            loadingDialog.hideLoading();
            ToastUtil.showToast(context, getString(R.string.messages_are_empty));
            pop();
        }
    }

    private void refreshGroupInfo() {
        // Queues leaveGroupApi on TaskExecutor; showMessageWithTitle calls this when "4" arrives
        // with a null msg.
        TaskExecutor.getInstance().execute(() -> leaveGroupApi());
    }

    /**
     * 退出群聊
     */
    private void quitGroup() {
        // Sends the current user's id first with action "4"; unlike onMembersUpdated, the group
        // name is passed and the last argument is null.
        String easeMobId = UserDataManager.getCurrentUserId();
        ((GroupInfoPresenter) presenter).updateGroupInfo(easeMobId, groupId, groupName, "4", null, null, null);
    }

    /**
     * 销毁群聊
     */
    private void dissolveGroup() {
        // Action "3"; showMessageWithTitle answers "3" by destroying the group in the SDK.
        String easeMobId = UserDataManager.getCurrentUserId();
        ((GroupInfoPresenter) presenter).updateGroupInfo(easeMobId, groupId, groupName, "3", null, null, null);
    }

    /**
     * 解除屏蔽群消息
     */
    private void requestUnblockMessage() {
        LogUtil2.logDebug("解除屏蔽群消息...................");
        // The matching success or failure callback closes this dialog on the main thread.
        loadingDialog.showLoading(getString(R.string.Is_unblock));
        TaskExecutor.getInstance().execute(() -> unblockMessageApi());
    }

    /**
     * 屏蔽群消息
     */
    private void requestBlockMessage() {
        LogUtil2.logDebug("屏蔽群消息...................");
        loadingDialog.showLoading(getString(R.string.group_is_blocked));
        TaskExecutor.getInstance().execute(() -> blockMessageApi());
    }

    void openCamera(int which) {
        startCamera();
    }

    /**
     * Starts the album without touching pendingBackgroundPick; onClick clears that flag right
     * after showing the sheet.
     */
    void openAlbum(int which) {
        startAlbum(1, true);
    }

    private void handleCropResult(Intent result) {
        // A null intent or a missing output Uri ends here silently; a missing file only shows a
        // toast.
        if (result != null) {
            final Uri resultUri = ImageCropper.getOutput(result);
            if (resultUri == null) {
                return;
            }
            // Replaces the picked path with the cropped file, so onRefreshDone later shows and
            // stores the cropped image.
            avatarPath = resultUri.getPath();
            LogUtil2.logInfo("上传图片路径: " + avatarPath);
            File file = new File(avatarPath);
            if (!file.exists()) {
                ToastUtil.showToast(context, "获取图片链接失败了，请重试!");
            } else {
                loadingDialog.showLoading("正在更新群头像...");
                ((GroupInfoPresenter) presenter).uploadGroupPhoto(groupId, file);
            }
        }
    }

    /**
     * Runs on TaskExecutor, and any exception, not only the SDK's own, goes to onUnblockFailure.
     */
    void unblockMessageApi() {
        try {
            EMClient.getInstance().groupManager().unblockGroupMessage(groupId);
            activity.runOnUiThread(() -> onUnblockSuccess());
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(() -> onUnblockFailure());
        }
    }

    void onUnblockFailure() {
        loadingDialog.hideLoading();
        ToastUtil.showToast(context, getString(R.string.remove_group_of));
    }

    void blockMessageApi() {
        try {
            EMClient.getInstance().groupManager().blockGroupMessage(groupId);
            activity.runOnUiThread(() -> onBlockMessageSuccess());
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(() -> onBlockMessageFailure());
        }
    }

    void onBlockMessageFailure() {
        loadingDialog.hideLoading();
        ToastUtil.showToast(context, getString(R.string.group_of_shielding));
    }

    void onUnblockSuccess() {
        // The switch changes only after the SDK call has returned without error.
        switchButton.closeSwitch();
        loadingDialog.hideLoading();
    }

    void onBlockMessageSuccess() {
        switchButton.openSwitch();
        loadingDialog.hideLoading();
    }

    /**
     * Runs on TaskExecutor. Only the SDK removal happens here; the list edit is posted to the main
     * thread.
     */
    void removeMember(String easemobId) {
        try {
            EMClient.getInstance().groupManager().removeUserFromGroup(groupId, easemobId);
            activity.runOnUiThread(() -> {
                memberAdapter.deleteMode = false;
                // Removes the first entry whose easeMobId matches and stops at once, because
                // continuing a for-each loop after remove throws ConcurrentModificationException.
                // If no entry matches, the list stays the same.
                for (GroupInfoByGroupId.TuserBean user : members) {
                    if (user.getEaseMobId().equals(easemobId)) {
                        members.remove(user);
                        break;
                    }
                }
                onMemberDeleted();
            });
        } catch (HyphenateException e) {
            activity.runOnUiThread(() -> showDeleteFailure(e));
        }
    }

    void onMemberDeleted() {
        loadingDialog.hideLoading();
        refreshMemberCount();
        ToastUtil.showToast(context, "删除群成员成功!");
    }

    void showDeleteFailure(HyphenateException e) {
        loadingDialog.hideLoading();
        ToastUtil.showToast(context, getResources().getString(R.string.Delete_failed) + e.getMessage());
    }

    /**
     * Local messages are cleared before leaving, so they stay cleared even if leaveGroup throws.
     * Any exception goes to onExitFailure.
     */
    void leaveGroupApi() {
        try {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId,
                    EMConversation.EMConversationType.GroupChat);
            if (conversation != null) {
                conversation.clearAllMessages();
            }
            EMClient.getInstance().groupManager().leaveGroup(groupId);
            activity.runOnUiThread(() -> onExitSuccess());
        } catch (Exception e) {
            activity.runOnUiThread(() -> onExitFailure());
        }
    }

    void destroyGroupApi() {
        try {
            EMClient.getInstance().groupManager().destroyGroup(groupId);
            activity.runOnUiThread(() -> onDissolveSuccess());
        } catch (Exception e) {
            activity.runOnUiThread(() -> showDissolveFailure(e));
        }
    }

    void onDissolveSuccess() {
        loadingDialog.hideLoading();
        ToastUtil.showToast(context,"解散群聊成功!");
        // Uses the same event name as onExitSuccess, so subscribers get one signal for leaving and
        // for dissolving.
        EventBus.getDefault().post("ChatExitOrDeleteGroup");
        pop();
    }

    void showDissolveFailure(Exception e) {
        loadingDialog.hideLoading();
        ToastUtil.showToast(context, getString(R.string.Dissolve_group_chat_tofail) + e.getMessage());
    }

    /**
     * Runs on TaskExecutor, and only HyphenateException is caught here.
     */
    void blockUser2(String easemobId) {
        try {
            EMClient.getInstance().groupManager().blockUser(groupId, easemobId);
            activity.runOnUiThread(() -> onMoveBlacklistSuccess());
        } catch (HyphenateException e) {
            activity.runOnUiThread(() -> onMoveIntoFailure());
        }
    }

    void onMoveBlacklistSuccess() {
        // The local member list is not edited on this path, so the label keeps the current list
        // size.
        refreshMemberCount();
        loadingDialog.hideLoading();
        ToastUtil.showToast(context, getString(R.string.Move_into_blacklist_success));
    }

    void onMoveIntoFailure() {
        loadingDialog.hideLoading();
        ToastUtil.showToast(context, getString(R.string.failed_to_move_into));
    }

    void onExitSuccess() {
        loadingDialog.hideLoading();
        EventBus.getDefault().post("ChatExitOrDeleteGroup");
        pop();
    }

    void onExitFailure() {
        loadingDialog.hideLoading();
        ToastUtil.showToast(context, getString(R.string.Exit_the_group_chat_failure));
    }

    void onSetChatBackgroundClick(View view) {
        // Saves the album pick held in avatarPath as this group's chat background and announces it
        // with a String event.
        AppSettings.getInstance().setChatBackground(groupId, avatarPath);
        EventBus.getDefault().post("UpdateChatBackground");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result other than OK, including a cancelled pick or crop, is dropped before any
        // case runs.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Results under code 69 are read as crop output.
            case 69:
                handleCropResult(data);
                break;
            case 3:
                LogUtil2.logInfo("从相册选...............");
                // Reset first so that a result without data cannot reuse an older path.
                avatarPath = null;
                if (data != null) {
                    List<String> files = data.getStringArrayListExtra("select_result");
                    // Only the last path is kept. Example: ["a.jpg", "b.jpg"] leaves avatarPath at
                    // b.jpg.
                    for (String path : files) {
                        LogUtil2.logInfo("选择的图片路径: " + path);
                        avatarPath = path;
                    }
                }
                // A background pick asks for confirmation before saving, and does nothing when
                // there is no path. An avatar pick goes to cropping, which itself skips a null
                // path.
                if (pendingBackgroundPick) {
                    if (avatarPath != null) {
                        new AlertDialogBuilder(context).builder()
                                .setCancelable(false)
                                .setTitle("提示")
                                .setMessage("是否将该图片设置为聊天背景?")
                                .setPositiveButton(getString(R.string.confirm), v -> onSetChatBackgroundClick(v))
                                .setNegativeButton(getString(R.string.cancel), null)
                                .show();
                    }
                } else {
                    startCropAvatar();
                }
                break;
            case 2:
                LogUtil2.logInfo("拍一张...............");
                avatarPath = null;
                // cameraFile is used only when it exists; otherwise avatarPath stays null and
                // startCropAvatar does nothing.
                if (resultCode == Activity.RESULT_OK && cameraFile != null && cameraFile.exists()) {
                    avatarPath = cameraFile.getAbsolutePath();
                    LogUtil2.logInfo("相机拍摄图片路径>>>" + avatarPath);
                }
                startCropAvatar();
                break;
        }
    }

    @Override
    public void setFlag(String ease, boolean type) {
        // type is not used; the removal itself runs on TaskExecutor.
        TaskExecutor.getInstance().execute(() -> removeMember(ease));
    }

    @Override
    public void showMessageWithTitle(String title, String msg) {
        // Posted before the branch, so it goes out for every title, unknown ones included. title
        // must not be null, because switching on a null String throws.
        EventBus.getDefault().post("UpdateMyGroupData");
        switch (title) {
            //退出群聊或是删除群成员
            case "4":
                // A null msg leads to leaving the group in the SDK through refreshGroupInfo. A
                // non-null msg goes to updateSetting with the adapter's delete mode, and is
                // skipped when no adapter exists.
                if (msg == null) {
                    refreshGroupInfo();
                } else {
                    if (memberAdapter != null) {
                        ((GroupInfoPresenter) presenter).updateSetting(msg, memberAdapter.deleteMode);
                    }
                }
                break;
            //解散群聊
            case "3":
                TaskExecutor.getInstance().execute(() -> destroyGroupApi());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the member list when the fragment itself is destroyed, which happens after its
        // view is gone.
        members = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews; unbind sets the thirteen bound view fields to
        // null.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
