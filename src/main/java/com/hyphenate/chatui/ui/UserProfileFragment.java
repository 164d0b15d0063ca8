/*
 * Shows the profile of one chat contact, identified by the easeId argument, and lets the current
 * user act on it. initViews reads easeId, and initData relies on it to fill the views from the
 * locally stored EaseUser, choose which setting rows appear and set the blacklist switch from the
 * chat server's blacklist. onClick starts a chat or voice call, opens the remark screen, toggles
 * blacklisting directly through EMClient, and sends notice, focus and friend-deletion requests
 * through VerifyPresenter. The presenter's callbacks then update the switches, the cached user and
 * the local data, while an edited remark comes back through onFragmentResult.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.easeui.utils.EaseUserUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.call.helper.CallLauncher;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.hyphenate.exceptions.HyphenateException;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.ui.contacts.RemarkFragment;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserProfileFragment extends MVPBaseFragment implements View.OnClickListener, VerifyContract.VerifyView {
    /**
     * View fields are package-private so the view binder in this package can assign and clear
     * them; they are null before bind and after unbind.
     */
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @Bind(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.iv_user_authenticated)
    ImageView ivUserAuthenticated;
    @Bind(R.id.rl_setting_user_remark)
    RelativeLayout rlSettingUserRemark;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.tv_user_location)
    TextView tvUserLocation;
    @Bind(R.id.switch_concern_go_home)
    EaseSwitchButton switchConcernGoHome;
    @Bind(R.id.rl_switch_concern_go_home)
    RelativeLayout rlSwitchConcernGoHome;
    @Bind(R.id.switch_notification_go_home)
    EaseSwitchButton switchNotificationGoHome;
    @Bind(R.id.rl_switch_notification_go_home)
    RelativeLayout rlSwitchNotificationGoHome;
    @Bind(R.id.switch_add_blacklist)
    EaseSwitchButton switchAddBlacklist;
    @Bind(R.id.rl_user_add_blacklist)
    RelativeLayout rlUserAddBlacklist;
    @Bind(R.id.ll_bottom_container)
    LinearLayout llBottomContainer;
    private String easeId;// 环信id
    /**
     * Local record for easeId loaded in initData; stays null when none is found, and every later
     * read of its fields checks for that first.
     */
    private EaseUser user = null;
    /**
     * True while easeId has not been found on the chat server's blacklist; the blacklist switch is
     * shown closed when true and open when false.
     */
    private Boolean inBlacklist = true;
    /**
     * Derived from easeId in initData; sent as the other party in notice and focus requests and
     * compared with the current user id to refuse acting on oneself.
     */
    private String familyId;
    /**
     * Current remark, passed to the remark screen and replaced by whatever value that screen
     * returns.
     */
    private String userRemark;


    /**
     * Opens ChatFragment for easeId with chatType 1 and the given name and photo, only while the
     * chat client is connected; otherwise it just shows a toast.
     */
    private void startChat(String mUserName, String mPhotoUrl) {
        if (EMClient.getInstance().isConnected()) {
            Bundle bundle = new Bundle();
            bundle.putInt("chatType", 1);
            bundle.putString("easeId", easeId);
            bundle.putString("userName", mUserName);
            bundle.putString("photoUrl", mPhotoUrl);
            start(ChatFragment.newInstance(bundle));
        } else {
            ToastUtil.showToast(context, getString(R.string.not_connect_to_chat_server));
        }
    }

    /**
     * Logs the request and hands it to the presenter's requestCode; isFocus is 0 or 1 as chosen in
     * onClick, and the switch itself is set later in onSuccessWithCode.
     */
    private void updateFocus(String userId, String familyId, int isFocus) {
        LogUtil2.logInfo("userId: " + userId + "familyId :" + familyId + "isFocus: " + isFocus);
        ((VerifyPresenter) presenter).requestCode(userId, familyId, isFocus);
    }

    /**
     * The bundle must carry "easeId", which initViews reads from the arguments.
     */
    public static UserProfileFragment newInstance(Bundle bundle) {
        UserProfileFragment fragment = new UserProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Launches an outgoing voice call (isComingCall false) to easeId with an empty building name;
     * like startChat it only shows a toast when the chat client is disconnected.
     */
    private void startVoiceCall(String mUserName, String mPhotoUrl) {
        if (EMClient.getInstance().isConnected()) {
            CallLauncher.startVoiceCall(
                    activity,
                    new Intent().putExtra("easeId", easeId)
                            .putExtra("userName", mUserName)
                            .putExtra("photoUrl", mPhotoUrl)
                            .putExtra("buildingName", "")
                            .putExtra("isComingCall", false));
        } else {
            ToastUtil.showToast(context, getString(R.string.not_connect_to_chat_server));
        }
    }

    /**
     * Same as updateFocus but for the notice setting, through the presenter's verifyCode; the
     * switch is set later in onError.
     */
    private void updateNotice(String userId, String familyId, int isNotice) {
        LogUtil2.logInfo("userId: " + userId + "familyId :" + familyId + "isNotice: " + isNotice);
        ((VerifyPresenter) presenter).verifyCode(userId, familyId, isNotice);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_profile;
    }

    /**
     * Besides reading easeId for initData, wires the title bar's left area to pop this fragment;
     * the arguments must have been set through newInstance.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        Bundle arguments = getArguments();
        easeId = arguments.getString("easeId");
    }

    void onBackClick(View view) {
        pop();
    }

    /**
     * When both easeId and the user exist there are three cases: the profile is the current user's
     * own, so the bottom actions are hidden; easeId is a normal user, so the rows depend on the
     * user's fields; otherwise both switch rows are hidden. A missing user or easeId hides the
     * rows and the bottom actions and shows a toast.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        familyId = EaseUserUtils.stripIdPrefix(easeId);
        user = EaseUserUtils.getUser(easeId);
        if (easeId != null && user != null) {
            userRemark = user.getFriendRemarks();
            ActivityHelper.loadRoundImage(context, ivUserAvatar, user.getPhotoUrl(), R.drawable.default_icon, 10);
            tvUserNickname.setText(EaseUserUtils.getUserTitle(context, user));
            tvUserName.setText(String.format(getString(R.string.real_name_text), user.getName()));
            tvUserPhone.setText(user.getPhone());
            // The authenticated badge shows only when an identity card is on record.
            ivUserAuthenticated.setVisibility(TextUtils.isEmpty(user.getIdentityCard()) ? View.GONE : View.VISIBLE);
            if (easeId.equals(UserDataManager.getCurrentEaseMobId())) {
                llBottomContainer.setVisibility(View.GONE);
            } else if (UserDataManager.isNormalUser(easeId)) {
                // Notice row shows only when homeNotice is "1"; the concern row is hidden unless
                // relationship is "2", and only then are both switches set from isNotice and
                // isFocus ("1" opens, anything else including null closes), so otherwise the
                // notice switch keeps its layout state.
                rlSwitchNotificationGoHome.setVisibility("1".equals(user.getHomeNotice()) ? View.VISIBLE : View.GONE);
                if (!"2".equals(user.getRelationship())) {
                    rlSwitchConcernGoHome.setVisibility(View.GONE);
                } else {
                    if ("1".equals(user.getIsNotice())) {
                        switchNotificationGoHome.openSwitch();
                    } else {
                        switchNotificationGoHome.closeSwitch();
                    }
                    if ("1".equals(user.getIsFocus())) {
                        switchConcernGoHome.openSwitch();
                    } else {
                        switchConcernGoHome.closeSwitch();
                    }
                }
            } else {
                rlSwitchNotificationGoHome.setVisibility(View.GONE);
                rlSwitchConcernGoHome.setVisibility(View.GONE);
            }
        } else {
            rlSwitchConcernGoHome.setVisibility(View.GONE);
            rlSwitchNotificationGoHome.setVisibility(View.GONE);
            llBottomContainer.setVisibility(View.GONE);
            ToastUtil.showToast(context, "用户信息为空!");
        }
        //判断是否在黑名单里
        List<String> blackListUsernames = EMClient.getInstance().contactManager().getBlackListUsernames();
        // Linear scan of the server blacklist: a match on easeId clears inBlacklist and stops; an
        // empty list leaves it true, so the switch below shows closed.
        if (ListUtil.isNotEmpty(blackListUsernames)) {
            for (String banUserName : blackListUsernames) {
                if (null != banUserName && banUserName.equals(easeId)) {
                    inBlacklist = false;
                    break;
                }
            }
        }
        if (inBlacklist) {
            switchAddBlacklist.closeSwitch();
        } else {
            switchAddBlacklist.openSwitch();
        }

    }

    /**
     * Runs when the delete dialog is confirmed: shows the loading dialog and asks the presenter to
     * delete the friendship with "2" as the operation value; onSuccess and onErrorMessage dismiss
     * that dialog.
     */
    void onDeleteFriendConfirm(String currentEaseId, View v) {
        loadingDialog.show("正在删除该好友");
        ((VerifyPresenter) presenter).register(currentEaseId, easeId, null,"2");//删除好友
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected, so a subclass can override it to supply a different VerifyPresenter.
     */
    protected VerifyPresenter newPresenter() {
        return new VerifyPresenter(context, this);
    }

    /**
     * Handles a completed friend deletion by removing easeId from the chat server's contacts, the
     * local user store, the conversation list and the stored invite messages, posting the
     * "RefreshConversationList" event, then leaving the screen.
     */
    @Override
    public void onSuccess() {
        loadingDialog.dismiss();
        ToastUtil.showToast(context, "删除好友成功!");
        // The local deletes, the refresh event and pop() follow the server's deletion even when
        // the chat server's deleteContact throws.
        try {
            EMClient.getInstance().contactManager().deleteContact(easeId);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        UserDataManager.deleteUserByEaseMobId(easeId);
        EMClient.getInstance().chatManager().deleteConversation(easeId, false);
        EventBus.getDefault().post("RefreshConversationList");
        UserDataManager.deleteInviteMessage(easeId);
        pop();
    }

    /**
     * Applies the reported focus value: 0 closes the switch and any other value opens it, and the
     * value is stored as a string on the cached user; the null check skips the switch once the
     * views are unbound.
     */
    @Override
    public void onSuccessWithCode(int isFoucs) {
        if (switchConcernGoHome != null) {
            if (isFoucs == 0) {
                switchConcernGoHome.closeSwitch();
            } else {
                switchConcernGoHome.openSwitch();
            }
        }
        if (user != null) {
            user.setIsFocus(String.valueOf(isFoucs));
            UserDataManager.saveOrUpdateUser(user);
        }
    }

    /**
     * Applies the reported notice value to the notification switch and the cached user, with the
     * same 0-closes, other-opens rule as onSuccessWithCode.
     */
    @Override
    public void onError(int isNotice) {
        if (switchNotificationGoHome != null) {
            if (isNotice == 0) {
                switchNotificationGoHome.closeSwitch();
            } else {
                switchNotificationGoHome.openSwitch();
            }
        }
        if (user != null) {
            user.setIsNotice(String.valueOf(isNotice));
            UserDataManager.saveOrUpdateUser(user);
        }
    }

    /**
     * Dismisses the loading dialog and shows the shared network-error message.
     */
    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    /**
     * Only dismisses the loading dialog; no message is shown.
     */
    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    /**
     * Only logs the message; the switch is left unchanged.
     */
    @Override
    public void onErrorWithCode(String message, int isFoucs) {
        LogUtil2.logError("开启或关闭回家通知他失败>>>" + message);
    }

    /**
     * Dismisses the loading dialog and shows the message, falling back to a delete-failure text
     * when it is null.
     */
    @Override
    public void onErrorMessage(String message) {
        loadingDialog.dismiss();
        ToastUtil.showToast(context, message == null ? "删除好友失败，请重试!" : message);
    }

    /**
     * Only logs the message; the switch is left unchanged.
     */
    @Override
    public void onSuccessWithMessage(String message, int type) {
        LogUtil2.logError("开启或关闭关注他回家失败>>>" + message);
    }

    /**
     * Every bound control lands here and is told apart by view id; the current user and ease ids
     * are read fresh on each click, and currentEaseId is captured by the delete dialog's confirm
     * action.
     */
    @Override
    @OnClick({R.id.bt_voice_phone, R.id.bt_send_message, R.id.rl_switch_notification_go_home,
            R.id.rl_setting_user_remark, R.id.rl_switch_concern_go_home, R.id.rl_user_add_blacklist, R.id.rl_user_report, R.id.tv_user_friend_delete})
    public void onClick(View v) {
        String currentUserId = UserDataManager.getCurrentUserId();
        String currentEaseId = UserDataManager.getCurrentEaseMobId();
        switch (v.getId()) {
            case R.id.bt_voice_phone:
                // Call, message and remark actions do nothing when no local user was found.
                if (user != null) {
                    startVoiceCall(user.getName(), user.getPhotoUrl());
                }
                break;
            case R.id.bt_send_message://发送消息
                if (user != null) {
                    startChat(user.getName(), user.getPhotoUrl());
                }
                break;
            case R.id.rl_setting_user_remark://设置备注
                if (user != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userRemark", userRemark);
                    bundle.putString("friendId", easeId);
                    bundle.putString("easeId", currentEaseId);
                    // Request code 5; onFragmentResult picks the returned remark by result code
                    // 50, not by this request code.
                    startForResult(RemarkFragment.newInstance(bundle), 5);
                }
                break;
            case R.id.rl_switch_notification_go_home://是否接收回家通知
                // Refuses when familyId is the current user's own id; otherwise sends the opposite
                // of the switch's state (open sends 0, closed sends 1) without touching the
                // switch, which changes only when the presenter reports back.
                if (currentUserId.equals(familyId)) {
                    ToastUtil.showToast(context, "不能操作哦!");
                } else {
                    if (switchNotificationGoHome.isSwitchOpen()) {
                        updateNotice(currentUserId, familyId, 0);
                    } else {
                        updateNotice(currentUserId, familyId, 1);
                    }
                }
                break;
            case R.id.rl_switch_concern_go_home://是否关注他回家
                // Same rule as the notice row, applied to the focus setting.
                if (currentUserId.equals(familyId)) {
                    ToastUtil.showToast(context, "不能操作哦!");
                } else {
                    if (switchConcernGoHome.isSwitchOpen()) {
                        updateFocus(currentUserId, familyId, 0);
                    } else {
                        updateFocus(currentUserId, familyId, 1);
                    }
                }
                break;
            case R.id.rl_user_add_blacklist: //加入黑名单
                // The flag and switch are flipped only when the blacklist call succeeds.
                if (inBlacklist) {
                    try {
                        EMClient.getInstance().contactManager().addUserToBlackList(easeId, true);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "设置失败,请重试!");
                        // Breaking out of the switch here skips the flag and switch update below.
                        break;
                    }
                    inBlacklist = false;
                    switchAddBlacklist.openSwitch();
                } else {
                    try {
                        EMClient.getInstance().contactManager().removeUserFromBlackList(easeId);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "设置失败,请重试!");
                        break;
                    }
                    inBlacklist = true;
                    switchAddBlacklist.closeSwitch();
                }
                break;
            case R.id.rl_user_report://举报
                ToastUtil.showToast(context, "该功能正在开发，敬请期待！");
                break;
            case R.id.tv_user_friend_delete://删除好友
                // The delete dialog appears only when easeId is known; its confirm button calls
                // onDeleteFriendConfirm and its cancel button has no action.
                if (easeId != null) {
                    new AlertDialogBuilder(context).setup()
                            .setTitle("警告")
                            .setMessage("是否要删除该好友？")
                            .setPositiveButton(getString(R.string.confirm), view -> onDeleteFriendConfirm(currentEaseId, view))
                            .setNegativeButton(getString(R.string.cancel), null)
                            .show();
                }
                break;

        }
    }


    /**
     * Only result code 50 with non-null data is handled: userRemark is replaced even when the new
     * remark is empty, but it is saved to the user and shown as the nickname only when non-empty
     * and a user is loaded; otherwise a failure toast appears.
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (data != null)
            switch (resultCode) {
                case 50:
                    userRemark = data.getString("Remark");
                    LogUtil2.logInfo("设置的备注>>>>>>>>" + userRemark);
                    if (StringUtil.isNotEmpty(userRemark) && null != user) {
                        loadingDialog.show("更新备注");
                        user.setFriendRemarks(userRemark);
                        UserDataManager.saveOrUpdateUser(user);
                        tvUserNickname.setText(userRemark);
                        loadingDialog.dismiss();
                    } else {
                        ActivityHelper.showToast(context, "备注设置失败，请重新设置!");
                    }
                    break;
                default:
                    break;
            }
    }
}
