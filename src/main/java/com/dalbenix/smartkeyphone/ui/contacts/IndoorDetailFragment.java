/*
 * Shows one indoor unit passed in the fragment's arguments and offers four actions: back, video
 * monitoring, call or add friend, and chat. initView reads the unit, fills in the name and avatar,
 * and asks UserDataManager whether the unit's easeId is a friend. That flag sets the label of the
 * add-friend button and later chooses between a call-type sheet and the friend-request screen.
 * Every action except back first checks that EMClient is connected, and shows an error toast if it
 * is not.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.ui.ChatFragment;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StatusBarUtil;
import com.renvafen.widget.ActionSheetDialog;
import com.dalbenix.smartkeyphone.bean.IndoorListByUserId;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

/**
 * 功能：通讯录-室内分机详情
 */

public class IndoorDetailFragment extends BaseFragment{

  /**
   * These fields are filled by the matching ViewBinder when ButterKnife binds the fragment, and
   * are null again after unbind in onDestroyView.
   */
  @Bind(R.id.iv_indoor_avatar)
  ImageView ivIndoorAvatar;
  @Bind(R.id.tv_indoor_name)
  TextView tvIndoorName;
  @Bind(R.id.rl_indoor_info)
  RelativeLayout rlIndoorInfo;
  @Bind(R.id.bt_add_friend)
  Button btAddFriend;
  @Bind(R.id.bt_send_message)
  Button btSendMessage;
  @Bind(R.id.tv_view_monitor)
  TextView tvViewMonitor;
  @Bind(R.id.iv_title_bar_back)
  ImageView ivTitleBarBack;

  /**
   * Set in initView from the "IndoorInfo" argument. Every click branch except back reads it.
   */
  private IndoorListByUserId indoorInfo;
  /**
   * True when UserDataManager.isNormalUser accepts the unit's easeId. It decides both the label
   * and the behaviour of btAddFriend.
   */
  private boolean isFriend;

  /**
   * Callers must put the unit under the key "IndoorInfo", because initView reads it with that key.
   */
  public static IndoorDetailFragment newInstance(Bundle bundle) {
    IndoorDetailFragment fragment = new IndoorDetailFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Starts an outgoing voice call. Note that buildingNumber is sent under the extra key
   * "buildingName", and isComingCall false marks the call as outgoing.
   */
  protected void startCall(String easeId,String userName,String photoUrl,String buildingNumber){
    Intent intent = new Intent()
            .putExtra("easeId", easeId)
            .putExtra("userName", userName)
            .putExtra("photoUrl", photoUrl)
            .putExtra("buildingName", buildingNumber)
            .putExtra("isComingCall", false);
    com.hyphenate.chatui.call.helper.CallLauncher.startVoiceCall(activity, intent);
  }

  /**
   * Works like startCall but starts a video call and has no building extra. It serves both the
   * monitor button and the video option in the call sheet.
   */
  private void startVideoCall(String easeId,String userName,String photoUrl) {
    Intent intent = new Intent()
            .putExtra("easeId", easeId)
            .putExtra("userName", userName)
            .putExtra("photoUrl", photoUrl)
            .putExtra("isComingCall", false);
    com.hyphenate.chatui.call.helper.CallLauncher.startVideoCall(activity, intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_indoor_detail;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // On KitKat and later, the back button is pushed down by the status bar height so it does not
    // sit under the transparent status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      //透明状态栏
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivTitleBarBack.getLayoutParams();
      int statusHeight = StatusBarUtil.getStatusBarHeight(context);
      params.topMargin = statusHeight;
    }

    Bundle bundle = this.getArguments();
    // If the argument is missing, indoorInfo is null. Then only the error toast is shown, the
    // views keep their layout defaults, and isFriend stays false.
    indoorInfo = bundle.getParcelable("IndoorInfo");
    if (indoorInfo != null) {
      tvIndoorName.setText(indoorInfo.getName());
      ActivityHelper.loadImage(context,ivIndoorAvatar, indoorInfo.getPhoto(), R.drawable.list_indoor_detail_avatar_default);
      isFriend = UserDataManager.isNormalUser(indoorInfo.getEaseId());
      // A friend gets "打电话" (make a call) on the button; anyone else gets "加好友" (add friend).
      btAddFriend.setText(isFriend ? "打电话" : "加好友");
    } else {
      ToastUtil.showError(context, "系统未知错误!");
    }
  }

  @OnClick({R.id.bt_add_friend, R.id.bt_send_message, R.id.tv_view_monitor, R.id.iv_title_bar_back})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_title_bar_back:
        pop();
        break;
      case R.id.tv_view_monitor:
        if (!EMClient.getInstance().isConnected()) {
          ToastUtil.showError(context, getString(R.string.not_connect_to_chat_server));
          break;
        }
        // Monitoring starts only when getVideoCamera equals "1". Any other value, including null,
        // shows a toast and pops this fragment.
        if ("1".equals(indoorInfo.getVideoCamera())){
          startVideoCall(indoorInfo.getEaseId(),indoorInfo.getName(),indoorInfo.getPhoto());
        }
        else {
          ToastUtil.showError(context, "室内分机暂未开启监控功能，请在室内分机上开启再试!");
          pop();
        }
        break;
      case R.id.bt_add_friend:
        if (!EMClient.getInstance().isConnected()) {
          ToastUtil.showError(context, getString(R.string.not_connect_to_chat_server));
          break;
        }
        if (isFriend) {
          // A friend gets a sheet choosing between a voice and a video call. The which index is
          // ignored because each item has its own listener.
          new ActionSheetDialog(context)
              .builder()
              .setTitle("通话类型")
              .setCancelable(false)
              .setCanceledOnTouchOutside(false)
              .addSheetItem("语音电话", ActionSheetDialog.SheetItemColor.Blue,
                  new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                      // The building argument is passed empty here, so the "buildingName" extra is
                      // an empty string.
                      startCall(indoorInfo.getEaseId(),indoorInfo.getName(),indoorInfo.getPhoto(),"");
                    }
                  })
              .addSheetItem("视频电话", ActionSheetDialog.SheetItemColor.Blue,
                  new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                      startVideoCall(indoorInfo.getEaseId(), indoorInfo.getName(),indoorInfo.getPhoto());
                    }
                  }).show();
        } else {
          // A non-friend is sent to AddFriendVerifyFragment, which receives only the easeId.
          LogUtil2.d("添加好友环信id>>>>>" + indoorInfo.getEaseId());
          Bundle bundle = new Bundle();
          bundle.putString("easeId", indoorInfo.getEaseId());
          start(AddFriendVerifyFragment.newInstance(bundle));
        }
        break;
      case R.id.bt_send_message:
        if (!EMClient.getInstance().isConnected()) {
          ToastUtil.showError(context, getString(R.string.not_connect_to_chat_server));
          break;
        }

        Bundle bundle = new Bundle();
        // These are the same keys and values that IndoorListFragment.onIndoorClick passes to
        // ChatFragment.
        bundle.putInt("chatType", 1);
        bundle.putString("easeId", indoorInfo.getEaseId());
        bundle.putString("photoUrl", indoorInfo.getPhoto());
        bundle.putString("userName", indoorInfo.getName());
        start(ChatFragment.newInstance(bundle));
        break;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls the view fields. indoorInfo is reset here and is read again from the
    // arguments the next time initView runs.
    ButterKnife.unbind(this);
    indoorInfo = null;
  }
}
