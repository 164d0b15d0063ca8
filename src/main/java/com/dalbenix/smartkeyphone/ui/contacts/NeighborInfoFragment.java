/*
 * Shows another resident's profile from string arguments read once in initView, and offers
 * messaging, calls and contact management. Whether the profile is the current user's own decides
 * if the bottom actions and settings button appear. Friend status comes from UserDataManager's
 * user map keyed by easeId and is checked when the more sheet is built. Chat and voice calls need
 * a live Hyphenate connection, while a phone call needs only a published number.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.call.helper.CallLauncher;
import com.hyphenate.chatui.ui.ChatFragment;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.images.preview.ImagePreviewBuilder;
import com.renvafen.images.preview.impl.DefaultViewInfo;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.AppTitleBar;

import java.util.Collections;
import java.util.List;

/**
 * A neighbour's profile: avatar, name, sex and age, phone and building from the caller's
 * arguments (userId, easeId, photoUrl, sex, age, userPhone, buildingName, userName). From here the
 * user sends a message, calls (in-app voice call or the phone), and, under "more", sets a remark,
 * adds or deletes the friend, or moves the user into the blacklist.
 */
public class NeighborInfoFragment extends BaseFragment {

    /**
     * Copied from the arguments in initView; the click handlers below read these fields instead of
     * the bundle.
     */
    private String userId;
    private String easeId;
    private String photoUrl;
    private String userPhone;
    private String userName;

    /**
     * The bundle is stored as it is and read later in initView, so it must not be null.
     */
    public static NeighborInfoFragment newInstance(Bundle bundle) {
        NeighborInfoFragment fragment = new NeighborInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_neighbor_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle args = getArguments();
        userId = args.getString("userId");
        easeId = args.getString("easeId");
        photoUrl = args.getString("photoUrl");
        userPhone = args.getString("userPhone");
        userName = args.getString("userName");
        AppTitleBar titleBar = (AppTitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(NeighborInfoBackClickListener.create(this));
        ActivityHelper.loadRoundImage(context, (ImageView) rootView.findViewById(R.id.iv_user_avatar), photoUrl, R.drawable.default_icon, 10);
        ((TextView) rootView.findViewById(R.id.tv_user_name)).setText(userName);
        // Sex "1" shows 男, "2" shows 女 and anything else nothing; with "1" and age "30" the line
        // reads "男 30岁", and a missing or empty age leaves just the sex.
        String sex = "1".equals(args.getString("sex")) ? "男" : "2".equals(args.getString("sex")) ? "女" : "";
        String age = args.getString("age");
        ((TextView) rootView.findViewById(R.id.tv_user_info)).setText(sex + (age == null || age.isEmpty() ? "" : " " + age + "岁"));
        ((TextView) rootView.findViewById(R.id.tv_user_phone)).setText(userPhone);
        ((TextView) rootView.findViewById(R.id.tv_building_name)).setText(args.getString("buildingName"));
        rootView.findViewById(R.id.iv_user_avatar).setOnClickListener(NeighborInfoAvatarClickListener.create(this));
        // A null easeId is treated like the current user's own id: the bottom actions are hidden
        // and the settings button is left out.
        boolean self = easeId == null || easeId.equals(UserDataManager.getCurrentEaseMobId());
        View bottom = rootView.findViewById(R.id.ll_bottom_container);
        bottom.setVisibility(self ? View.GONE : View.VISIBLE);
        if (!self) {
            titleBar.setRightImageResource(R.drawable.ease_con_title_setting);
            titleBar.setRightImageClickListener(NeighborInfoClickListener.create(this));
        }
        Button send = (Button) rootView.findViewById(R.id.bt_send_message);
        send.setOnClickListener(v -> startChat());
        // The call button offers an in-app voice call and a plain phone call; each sheet item
        // routes to onVoiceCallClick or onNormalCallClick.
        rootView.findViewById(R.id.bt_call).setOnClickListener(v -> new ActionSheetDialog(context).builder()
                .addSheetItem("语音通话", ActionSheetDialog.SheetItemColor.Blue, NeighborInfoVoiceCallSheetListener.create(this))
                .addSheetItem("拨打电话", ActionSheetDialog.SheetItemColor.Blue, NeighborInfoPhoneCallSheetListener.create(this))
                .show());
    }

    private boolean isFriend() {
        // Friendship is judged only by whether the contact map holds easeId as a key, so it
        // reflects whatever that map holds at the time of the call.
        return UserDataManager.getUserMap().containsKey(easeId);
    }

    void onBackClick(View view) {
        pop();
    }

    /** The avatar opens full-size in the image preview. */
    void onAvatarClick(View view) {
        // A null or empty URL leaves the tap without effect.
        if (photoUrl != null && !photoUrl.isEmpty()) {
            ImagePreviewBuilder.from(activity).setData(Collections.singletonList(new DefaultViewInfo(photoUrl))).start();
        }
    }

    void onGalleryItemClick(List list, LinearLayoutManager manager, View view, int position) {
        ImagePreviewBuilder.from(activity).setData(list).setCurrentIndex(position).start();
    }

    void onMoreClick(View view) {
        ActionSheetDialog sheet = new ActionSheetDialog(context).builder();
        // Friends get a remark item and non-friends an add-friend item; the blacklist item is
        // appended in both cases and always comes last.
        if (isFriend()) {
            sheet.addSheetItem("设置备注", ActionSheetDialog.SheetItemColor.Blue, which -> {
                Bundle bundle = new Bundle();
                // The user is looked up again at click time and may be gone from the map by then,
                // in which case the remark is passed as null.
                EaseUser user = UserDataManager.getUserMap().get(easeId);
                bundle.putString("userRemark", user == null ? null : user.getFriendRemarks());
                bundle.putString("friendId", easeId);
                // friendId carries the neighbour's id while easeId here is the current user's own,
                // unlike the add-friend bundle below.
                bundle.putString("easeId", UserDataManager.getCurrentEaseMobId());
                start(RemarkFragment.newInstance(bundle));
            });
        } else {
            sheet.addSheetItem(getString(R.string.Add_a_friend), ActionSheetDialog.SheetItemColor.Blue, which -> {
                Bundle bundle = new Bundle();
                bundle.putString("easeId", easeId);
                start(AddFriendVerifyFragment.newInstance(bundle));
            });
        }
        sheet.addSheetItem("加入黑名单", ActionSheetDialog.SheetItemColor.Red, NeighborInfoBlacklistSheetListener.create(this)).show();
    }

    /** Moves the user into the Hyphenate blacklist (the sheet's "加入黑名单" item). */
    void addUserToBlacklist(int which) {
        try {
            // The sheet index is ignored; a HyphenateException from the blacklist call becomes the
            // failure toast, with no retry.
            EMClient.getInstance().contactManager().addUserToBlackList(easeId, false);
            ToastUtil.showSuccess(context, getString(R.string.Move_into_blacklist_success));
        } catch (HyphenateException e) {
            ToastUtil.showFailure(context, getString(R.string.Move_into_blacklist_failure));
        }
    }

    void onVoiceCallClick(int which) {
        // Without a chat-server connection the call is refused with a toast before any call screen
        // opens.
        if (!EMClient.getInstance().isConnected()) {
            ToastUtil.showFailure(context, getString(R.string.not_connect_to_chat_server));
            return;
        }
        // The neighbour's id, name and photo go to the call screen, with an empty building name.
        CallLauncher.startVoiceCall(activity, new Intent().putExtra("easeId", easeId)
                .putExtra("userName", userName)
                .putExtra("photoUrl", photoUrl)
                .putExtra("buildingName", "")
                .putExtra("isComingCall", false));
    }

    void onNormalCallClick(int which) {
        // A null or empty number leaves nothing to dial, so only a toast is shown.
        if (userPhone == null || userPhone.isEmpty()) {
            ToastUtil.showFailure(context, "对方未公开手机号");
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userPhone)));
    }

    private void startChat() {
        // Same connection check as for voice calls: the chat opens only while connected.
        if (!EMClient.getInstance().isConnected()) {
            ToastUtil.showFailure(context, getString(R.string.not_connect_to_chat_server));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);
        bundle.putString("easeId", easeId);
        bundle.putString("userName", userName);
        bundle.putString("photoUrl", photoUrl);
        start(ChatFragment.newInstance(bundle));
    }
}
