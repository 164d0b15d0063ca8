/*
 * Runs one video call through the Hyphenate call manager: initData reads the intent, picks the
 * outgoing, incoming or resumed-from-floating-window layout and registers a state listener. SDK
 * callbacks land in onCallStateChanged2, which posts UI work to mainHandler; ACCEPTED leads to
 * onCallStarted and DISCONNECTED to onCallError, whose retryOrFinishCall either redials or removes
 * the listener and finishes. Buttons and EventBus strings mostly set inherited flags and send
 * numbered callHandler messages. Peers whose username starts with "gate" get a door button, no
 * local preview and a two-minute limit. Opening the door signs a timestamp and runs DoorOpener off
 * the main thread.
 */
package com.hyphenate.chatui.ui;

import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.ChatHelper;
import com.hyphenate.chatui.messaging.MessageSender;
import com.hyphenate.chatui.service.VoiceCallService;
import com.hyphenate.chatui.widget.MyChronometer;
import com.hyphenate.chatui.widget.VideoCallControlView;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.superrtc.sdk.VideoView;
import com.ttlock.bl.sdk.R;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.ui2.ActionCallback;
import com.dalbenix.smartkeyphone.util.DoorOpener;
import com.dalbenix.smartkeyphone.util.HttpUtils;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.SoundPlayer;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ConnectivityUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.NetworkUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.StatusBarUtil;
import com.renvafen.widget.AlertDialogBuilder;

import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCallActivity extends CallActivity {

    /**
     * Handed to the call manager near the end of initData, on every path except the early finish
     * for an incoming call that has already ended.
     */
    private com.hyphenate.chatui.call.helper.CameraDataProcessor cameraDataProcessor = new com.hyphenate.chatui.call.helper.CameraDataProcessor();

    /**
     * Read from the "GateInfo" intent extra; when it is null, openDoor refuses with a toast
     * instead of sending an unlock.
     */
    private GateMachineByBuildingIdAndUserId gateInfo;//当前呼叫的门口机信息

    @Bind(com.baideshi.community.R.id.fl_video_call_control)
    VideoCallControlView flVideoCallControl;//视频通话操作控制面板
    @Bind(com.baideshi.community.R.id.sv_opposite_surface)
    EMCallSurfaceView svOppositeSurface;//对方的视频显示控件
    @Bind(com.baideshi.community.R.id.sv_local_surface)
    EMCallSurfaceView svLocalSurface;//自己的视频显示控件
    @Bind(com.baideshi.community.R.id.iv_call_dial_avatar)
    ImageView ivCallDialAvatar;//视频正在呼叫状态对方头像显示控件
    @Bind(com.baideshi.community.R.id.iv_call_incoming_avatar)
    ImageView ivCallIncomingAvatar;//视频呼入状态对方头像显示控件
    @Bind(com.baideshi.community.R.id.tv_call_dial_name)
    TextView tvCallDialName;//视频正在呼叫状态对方昵称显示控件
    @Bind(com.baideshi.community.R.id.tv_call_incoming_name)
    TextView tvCallIncomingName;//视频呼入状态对方昵称显示控件
    @Bind(com.baideshi.community.R.id.tv_call_state)
    TextView tvCallState;//视频通话第一界面状态文字显示控件
    @Bind(com.baideshi.community.R.id.ll_bottom_container)
    LinearLayout llBottomContainer;//视频通话控制按钮父容器
    @Bind(com.baideshi.community.R.id.tv_network_status)
    TextView tvNetworkStatus;//视频通话时当前网络状态文字显示控件
    /**
     * Its id comes from com.ttlock.bl.sdk.R, the R imported at the top, while every other binding
     * names com.baideshi.community.R.
     */
    @Bind(R.id.chronometer)
    MyChronometer chronometer;//视频通话计时控件
    @Bind(com.baideshi.community.R.id.ll_open_door)
    LinearLayout llOpenDoor;//开门按钮
    @Bind(com.baideshi.community.R.id.ll_mute_call)
    LinearLayout llMuteCall;//开启或关闭静音按钮
    @Bind(com.baideshi.community.R.id.ll_hangup_call_hide)
    LinearLayout llHangupCallHide;//缩小为悬浮窗按钮
    @Bind(com.baideshi.community.R.id.tv_video_camera_close)
    TextView tvVideoCameraClose;//开启或关闭摄相头按钮文字提示控件
    @Bind(com.baideshi.community.R.id.ll_video_camera_close)
    LinearLayout llVideoCameraClose;//开启或关闭摄相头按钮
    @Bind(com.baideshi.community.R.id.ll_video_camera_switch)
    LinearLayout llVideoCameraSwitch;//切换摄像头按钮
    @Bind(com.baideshi.community.R.id.ll_hangup_call)
    LinearLayout llHangupCall;//挂断视频通话按钮
    @Bind(com.baideshi.community.R.id.ll_refuse_call)
    LinearLayout llRefuseCall;//拒绝接听外来电话按钮
    @Bind(com.baideshi.community.R.id.ll_answer_call)
    LinearLayout llAnswerCall;//接听外来电话按钮
    @Bind(com.baideshi.community.R.id.ll_coming_call)
    LinearLayout llComingCall;//外来视频呼叫界面

    /**
     * Built once at the end of initData as a scaled 296 by 296 box in the top right corner, then
     * applied by updateLocalSurfaceLayout when the call is answered or accepted.
     */
    private RelativeLayout.LayoutParams localSurfaceParams;
    private boolean surfacesSwapped = false;//是否交换了视频通话中双方画面的显示

    @Override
    protected int getLayoutId() {
        return com.baideshi.community.R.layout.activity_video_call;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ScreenAdapter.scaleActivity(this);
        StatusBarUtil.setTranslucentStatusBar(this);
        // Paired with the unregister in onDestroy; onUserEvent receives posted strings only
        // between the two.
        EventBus.getDefault().register(this);

        callMsgId = UUID.randomUUID().toString();//给本次通话分配随机的通信ID

        isCallActive = getIntent().getBooleanExtra("isServiceStart", false);//判断是否从悬浮窗启动进来
        // The extras map onto differently named fields: "easeId" becomes username, which is tested
        // for the "gate" prefix; "userName" becomes phoneNumber, which is shown as the name; and
        // "photoUrl" becomes extraInfo, which is the avatar. VoiceCallService is given them back
        // under the same keys.
        username = getIntent().getStringExtra("easeId");
        phoneNumber = getIntent().getStringExtra("userName");
        extraInfo = getIntent().getStringExtra("photoUrl");
        isIncomingCall = getIntent().getBooleanExtra("isComingCall", false);
        gateInfo = getIntent().getParcelableExtra("GateInfo");
        LogUtil2.logInfo("视频电话环信用户名(环信id): " + username);

        //标记正在进行视频通话
        ChatHelper.getInstance().isVideoCalling = true;
        callType = 1;

        ActivityHelper.setupActivity(this);
        // Aspect fill makes each surface cover its bounds, cropping video instead of leaving bars.
        svOppositeSurface.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
        svLocalSurface.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
        // Registered on every path, including the early finish below; in this class it is removed
        // only in retryOrFinishCall.
        registerCallStateListener();

        // Wall-clock millis saved by onCallStarted; only the resume branch uses it.
        long startTime = ModulePreference.getInstance().getLongValue("VideoCallStartTime");
        if (isCallActive) {//从悬浮窗切换回全屏
            LogUtil2.logInfo("从悬浮窗启动视频通话 " + username);
            // State 3 is the in-call panel, the same value onCallStarted and the answer button
            // set; the other branches use 1 for dialing and 2 for an incoming call.
            flVideoCallControl.setState(3);
            svLocalSurface.setVisibility(username.startsWith("gate") ? View.GONE : View.VISIBLE);
            try {
                EMClient.getInstance().callManager().resumeVideoTransfer();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            // Rebuilds the timer from the saved start. For example, if 90 000 ms have passed since
            // onCallStarted stored the start time, the base becomes elapsedRealtime minus 90 000,
            // and the chronometer continues from 01:30.
            chronometer.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() - startTime));
            chronometer.start();
            // Marks the call as running, so taps on the screen and the back key take their in-call
            // paths.
            callState = CallingState.NORMAL;
            if (username.startsWith("gate")) {//呼叫门口机要显示开锁界面
                llOpenDoor.setVisibility(View.VISIBLE);
                llVideoCameraClose.setVisibility(View.INVISIBLE);
                llVideoCameraSwitch.setVisibility(View.INVISIBLE);
            } else {
                llOpenDoor.setVisibility(View.GONE);
            }
            enableSpeakerphone();
        } else {//当前状态是正常其他方式跳入到全屏视频通话
            if (isIncomingCall) {//来电呼入
                EMCallStateChangeListener.CallState callState = EMClient.getInstance().callManager().getCallState();
                // An incoming call whose SDK state is already IDLE or DISCONNECTED has ended
                // before the screen opened. The activity finishes at once and returns, skipping
                // surface setup, the camera processor and the 50-second timeout.
                if (callState == EMCallStateChangeListener.CallState.IDLE || callState == EMCallStateChangeListener.CallState.DISCONNECTED) {
                    finishWithAnimation();
                    return;
                } else {
                    flVideoCallControl.setState(2);
                }
                ActivityHelper.loadAvatar(context, ivCallIncomingAvatar, extraInfo, com.baideshi.community.R.drawable.call_default_avatar, 6, -1);
                tvCallIncomingName.setText(phoneNumber);
                // The system default ringtone plays in ringtone mode through the speaker.
                Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                audioManager.setMode(AudioManager.MODE_RINGTONE);
                audioManager.setSpeakerphoneOn(true);
                ringtone = RingtoneManager.getRingtone(this, ringtoneUri);
                ringtone.play();
            } else {//跳入主动呼叫界面
                flVideoCallControl.setState(1);
                ActivityHelper.loadAvatar(context, ivCallDialAvatar, extraInfo, com.baideshi.community.R.drawable.call_default_avatar, 6, -1);
                tvCallDialName.setText(phoneNumber);
                // Message 0 is sent at once here, and again 2 s later by each ERROR_UNAVAILABLE
                // redial in onCallError. The outgoing tone starts 300 ms later on the main thread,
                // and the ACCEPTED callback stops it.
                callHandler.sendEmptyMessage(0);
                mainHandler.postDelayed(() -> playOutgoingRingtone(), 300L);
                notifyCallAnswered();
            }
            // Puts the local camera on svLocalSurface and remote video on svOppositeSurface;
            // swapSurfaces reverses this argument order. The resume branch does not make this
            // call.
            EMClient.getInstance().callManager().setSurfaceView(svLocalSurface, svOppositeSurface);
        }
        EMClient.getInstance().callManager().setCameraDataProcessor(cameraDataProcessor);
        localSurfaceParams = new RelativeLayout.LayoutParams(ScreenAdapter.scaleWidth(296), ScreenAdapter.scaleHeight(296));
        localSurfaceParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // From KitKat on, the status bar height is added to the 18-unit margin, so the preview
        // sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            localSurfaceParams.topMargin = StatusBarUtil.getStatusBarHeight(context) + ScreenAdapter.scaleHeight(18);
        } else {
            localSurfaceParams.topMargin = ScreenAdapter.scaleHeight(18);
        }
        localSurfaceParams.rightMargin = ScreenAdapter.scaleWidth(18);
        // Queues message 4, the same one the hang-up button sends, 50 s after init. It is queued
        // only when the call is not already running, and removed once the call is answered.
        if (!isCallActive) {
            callHandler.sendEmptyMessageDelayed(4, 50000L);
        }
    }

    private void registerCallStateListener() {
        //注册通话状态监听
        callStateListener = (state, error) -> onCallStateChanged2(state, error);
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
    }

    private void removeCallStateListener() {
        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
    }

    @OnClick({com.baideshi.community.R.id.fl_video_call_control, com.baideshi.community.R.id.ll_mute_call, com.baideshi.community.R.id.sv_local_surface,
            com.baideshi.community.R.id.ll_cancel_call, com.baideshi.community.R.id.ll_hangup_call, com.baideshi.community.R.id.ll_video_camera_close, com.baideshi.community.R.id.ll_video_camera_switch,
            com.baideshi.community.R.id.ll_answer_call, com.baideshi.community.R.id.ll_open_door, com.baideshi.community.R.id.ll_refuse_call, com.baideshi.community.R.id.ll_hangup_call_hide})
    public void onClick(View view) {
        // Every bound clickable view ends up here, and the case is chosen by view id.
        switch (view.getId()) {
            //点击屏幕切换视频按钮面板的显示
            case com.baideshi.community.R.id.fl_video_call_control://视频通话点击全屏触发
                // Taps toggle the controls only while the call is running; during dialing or
                // ringing the panel stays as the layout set it.
                if (callState == CallingState.NORMAL) {
                    if (llBottomContainer.getVisibility() == View.VISIBLE) {
                        llBottomContainer.setVisibility(View.GONE);
                    } else {
                        llBottomContainer.setVisibility(View.VISIBLE);
                    }
                }
                break;
            //切换主被屏幕显示，默认大屏展示对方，小屏显示自己
            case com.baideshi.community.R.id.sv_local_surface://交换视频通话中自己和对方的显示位置
                swapSurfaces();
                break;
            case com.baideshi.community.R.id.ll_cancel_call://取消呼叫按钮按下
            case com.baideshi.community.R.id.ll_hangup_call://挂断按钮按下
                // isMuted is set here although nothing is muted. onCallError reads it as the local
                // side ending the call: it picks the cancelled text and stops ERROR_UNAVAILABLE
                // redials. showTimeLimitDialog also skips its dialog when it is set.
                // isAnswerPending makes onCallError say the call was hung up here rather than by
                // the other side.
                chronometer.stop();
                isAnswerPending = true;
                tvCallState.setText(com.baideshi.community.R.string.hanging_up);
                callHandler.sendEmptyMessage(4);
                isMuted = true;
                break;
            case com.baideshi.community.R.id.ll_refuse_call://拒绝接听按钮按下
                // isAnswered makes the default branch of onCallError show the refused text, and
                // message 3 goes to callHandler.
                isAnswered = true;
                callHandler.sendEmptyMessage(3);
                isMuted = true;
                break;
            case com.baideshi.community.R.id.ll_answer_call://接听按钮按下
                // Switches to the in-call layout at once, with the same steps as onCallStarted
                // minus the timer and the gate limit, which wait for ACCEPTED. isCallConnected
                // lets onCallError tell an answered call that was hung up from a missed one.
                enableSpeakerphone();
                tvCallState.setText("正在接听...");
                callHandler.sendEmptyMessage(2);
                isCallConnected = true;
                updateLocalSurfaceLayout();
                flVideoCallControl.setState(3);
                if (username.startsWith("gate")) {//呼叫门口机要显示开锁界面
                    svLocalSurface.setVisibility(View.GONE);
                    llOpenDoor.setVisibility(View.VISIBLE);
                    llVideoCameraClose.setVisibility(View.INVISIBLE);
                    llVideoCameraSwitch.setVisibility(View.INVISIBLE);
                } else {
                    svLocalSurface.setVisibility(View.VISIBLE);
                    llOpenDoor.setVisibility(View.GONE);
                }
                break;
            //静音切换(开启或关闭自己的声音传输)
            case com.baideshi.community.R.id.ll_mute_call:
                // The selected state is the only record of whether voice is paused; each tap reads
                // it and then flips it.
                if (llMuteCall.isSelected()) {
                    llMuteCall.setSelected(false);
                    try {
                        EMClient.getInstance().callManager().resumeVoiceTransfer();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                } else {
                    llMuteCall.setSelected(true);
                    try {
                        EMClient.getInstance().callManager().pauseVoiceTransfer();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case com.baideshi.community.R.id.ll_open_door://尝试进行开锁动作
                // Signing and unlocking run on TaskExecutor, not on the main thread, and openDoor
                // queues a second task for the unlock itself.
                TaskExecutor.getInstance().execute(() -> abandonFocus());
                break;
            case com.baideshi.community.R.id.ll_hangup_call_hide:
                // Without overlay permission, only the permission dialog appears and nothing else
                // changes.
                if (!NetworkUtil2.hasFloatWindowPermission(this)) {
                    showFloatWindowPermissionDialog();
                    return;
                }
                // Hides both surfaces and animates the panel out, then hands the call to
                // VoiceCallService with the same extras initData reads. The activity stays alive,
                // and the "ResumeVideoCall" event shows the surfaces again.
                svOppositeSurface.setVisibility(View.GONE);
                svLocalSurface.setVisibility(View.GONE);
                Animation transAnim = AnimationUtils.loadAnimation(context, com.baideshi.community.R.anim.call_exit_hide_anim);
                flVideoCallControl.startAnimation(transAnim);
                startService(new Intent(this, VoiceCallService.class).putExtra("isComingCall", isIncomingCall).putExtra("easeId", username)
                        .putExtra("photoUrl", extraInfo).putExtra("userName", phoneNumber).putExtra("buildingName", "").putExtra("isVideoCall", true));
                break;
            case com.baideshi.community.R.id.ll_video_camera_close://开启和关闭本地摄像头的切换
                // Selected means the local camera is paused. onResume checks this state, so
                // returning to the app does not restart a camera the user turned off.
                if (llVideoCameraClose.isSelected()) {
                    try {
                        EMClient.getInstance().callManager().resumeVideoTransfer();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    llVideoCameraClose.setSelected(false);
                    tvVideoCameraClose.setText("关闭摄像头");
                    svLocalSurface.setVisibility(View.VISIBLE);
                } else {
                    try {
                        EMClient.getInstance().callManager().pauseVideoTransfer();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    llVideoCameraClose.setSelected(true);
                    tvVideoCameraClose.setText("打开摄像头");
                    svLocalSurface.setVisibility(View.INVISIBLE);
                }
                break;
            case com.baideshi.community.R.id.ll_video_camera_switch:
                // Message 6 goes to callHandler; the selected flag is only toggled here and is
                // read nowhere else in this class.
                callHandler.sendEmptyMessage(6);
                if (llVideoCameraSwitch.isSelected()) {
                    llVideoCameraSwitch.setSelected(false);
                } else {
                    llVideoCameraSwitch.setSelected(true);
                }
                break;
        }
    }

    /**
     * The same handoff to VoiceCallService as the hide button, used by the back key; onBackPressed
     * checks overlay permission before calling it.
     */
    private void switchToVoiceCall() {
        startService(new Intent(this, VoiceCallService.class).putExtra("isComingCall", isIncomingCall).putExtra("easeId", username)
                .putExtra("photoUrl", extraInfo).putExtra("userName", phoneNumber).putExtra("buildingName", "").putExtra("isVideoCall", true));
        svOppositeSurface.setVisibility(View.GONE);
        svLocalSurface.setVisibility(View.GONE);
        Animation transAnim = AnimationUtils.loadAnimation(context, com.baideshi.community.R.anim.call_exit_hide_anim);
        flVideoCallControl.startAnimation(transAnim);
    }

    /**
     * 交换视频通话中自己和对方的显示位置
     */
    private void swapSurfaces() {
        //直接调用sdk设置切换显示的view顺序
        if (surfacesSwapped) {
            // setSurfaceView takes the local view first. Passing the surfaces in reverse order
            // puts remote video in the small corner surface and the camera in the large one.
            EMClient.getInstance().callManager().setSurfaceView(svLocalSurface, svOppositeSurface);
            surfacesSwapped = false;
        } else {
            EMClient.getInstance().callManager().setSurfaceView(svOppositeSurface, svLocalSurface);
            surfacesSwapped = true;
        }
    }

    //监听返回键按下事件，当视频通话界面按下返回后，进入悬浮窗通话
    @Override
    public void onBackPressed() {
        // During a running call, back moves the call to the floating window. In any other state it
        // records the chronometer text as callDuration, sends hang-up message 4 and finishes.
        if (callState == CallingState.NORMAL) {
            if (NetworkUtil2.hasFloatWindowPermission(this)) {
                switchToVoiceCall();
            } else {
                showFloatWindowPermissionDialog();
            }
        } else {
            callDuration = chronometer.getText().toString();
            callHandler.sendEmptyMessage(4);
            finishWithAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order matters here: the renderers are disposed and both surface fields nulled
        // before super.onDestroy, and ButterKnife.unbind comes last and nulls every bound field.
        // Delayed posts that run afterwards find chronometer or svLocalSurface null, and
        // showTimeLimitDialog, finishTimedOutCall and updateLocalSurfaceLayout check for that.
        EventBus.getDefault().unregister(this);

        ChatHelper.getInstance().isVideoCalling = false;
        svLocalSurface.getRenderer().dispose();
        svLocalSurface = null;
        svOppositeSurface.getRenderer().dispose();
        svOppositeSurface = null;
        isMuted = false;
        gateInfo = null;
        surfacesSwapped = false;
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // In this class only onCallStarted sets isHandsFree, so leaving the app pauses video only
        // after the call has been accepted.
        if (isHandsFree) {
            try {
                EMClient.getInstance().callManager().pauseVideoTransfer();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only what onUserLeaveHint paused: the call must have started, and the user must
        // not have switched the camera off.
        if (isHandsFree && !llVideoCameraClose.isSelected()) {
            try {
                EMClient.getInstance().callManager().resumeVideoTransfer();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

    //处理通话相关的事件通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(String event) {
        // Handlers run on the main thread. The two phone-call strings are the same ones
        // onCallRinging and onCallIdle send to the peer with sendCmdMessage. The tvNetworkStatus
        // check keeps them from acting after unbind.
        switch (event) {
            case "system_phone_call_state_ring"://当系统有电话呼入后产生此通知
                if (tvNetworkStatus != null) {
                    tvNetworkStatus.setText("对方来电话了...");
                    try {
                        EMClient.getInstance().callManager().pauseVoiceTransfer();
                        EMClient.getInstance().callManager().pauseVideoTransfer();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "system_phone_call_state_hangup"://当系统电话挂断后产生此通知
                if (tvNetworkStatus != null) {
                    tvNetworkStatus.setText("继续通话...");
                    try {
                        EMClient.getInstance().callManager().resumeVoiceTransfer();
                        EMClient.getInstance().callManager().resumeVideoTransfer();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // The same steps as the hang-up button, including isMuted, so onCallError treats this
            // as a local hang-up.
            case "EMHangupCall"://挂断之前的电话
                LogUtil2.logInfo("通话状态监听   ...挂断电话");
                chronometer.stop();
                isAnswerPending = true;
                tvCallState.setText(com.baideshi.community.R.string.hanging_up);
                callHandler.sendEmptyMessage(4);
                isMuted = true;
                break;
            // Reverses the floating-window hide: it animates the panel in and shows the remote
            // surface, while the local surface stays hidden for gate peers.
            case "ResumeVideoCall":
                Animation transAnim = AnimationUtils.loadAnimation(context, com.baideshi.community.R.anim.call_enter_show_anim);
                flVideoCallControl.startAnimation(transAnim);
                svOppositeSurface.setVisibility(View.VISIBLE);
                svLocalSurface.setVisibility(username.startsWith("gate") ? View.GONE : View.VISIBLE);
                break;
        }
    }

    //生成时间戳和签名后尝试开锁
    void abandonFocus() {
        // The timestamp and its HttpUtils signature are passed on together to DoorOpener; this
        // method runs on the TaskExecutor thread.
        String timestamp = HttpUtils.currentTimestamp();
        String md5 = HttpUtils.signRequest(timestamp);
        openDoor(md5, timestamp);
    }

    private void openDoor(String md5, String timestamp) {
        // Also runs on the executor thread; gateInfo is null when no "GateInfo" extra came with
        // the intent.
        if (gateInfo == null) {
            ToastUtil.showToast(context, "您不拥有该门口机，不能开锁哦!");
        } else {
            TaskExecutor.getInstance().execute(() -> sendWakeupPush(md5, timestamp));
        }
    }

    //门口机通话时间到达限制时提示并结束呼叫
    private void showTimeLimitDialog() {
        // Skipped when the local side has already hung up or the views are unbound. The dialog can
        // only be closed by its button, and finishTimedOutCall runs 5 s later whether or not the
        // button is pressed. For a gate call, that ends the screen about 125 s after acceptance:
        // the 120 s limit plus 5 s.
        if (!isMuted && chronometer != null) {//尚未挂断时才提示
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(context).init();
            dialogBuilder
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("提示")
                    .setMessage("您查看门口机视频时间已到限制，呼叫将结束！")
                    .setPositiveButton(getString(com.baideshi.community.R.string.confirm), v -> hangUp(v))
                    .show();
            mainHandler.postDelayed(() -> finishTimedOutCall(), 5000L);//超过五秒强制挂断视频
        }
    }

    /**
     * Finishes locally with a toast; unlike the hang-up button, it sends no callHandler message
     * and leaves isMuted unchanged.
     */
    void hangUp(View view) {
        chronometer.stop();
        isAnswerPending = true;
        tvCallState.setText(com.baideshi.community.R.string.hanging_up);
        ToastUtil.showToast(context, "呼叫结束！");
        finishWithAnimation();
    }

    /**
     * Runs on the main thread after DISCONNECTED. It captures the chronometer text as
     * callDuration, lets the error set the status text and callState, and then lets
     * retryOrFinishCall decide whether the screen stays for a redial.
     */
    void onCallError(EMCallStateChangeListener.CallError error) {
        chronometer.stop();
        callDuration = chronometer.getText().toString();
        switch (error) {
            case ERROR_TRANSPORT:
                tvCallState.setText(com.baideshi.community.R.string.Connection_failure);
                break;
            case ERROR_UNAVAILABLE: {//无法接通，可能对方不在线，重试六次后仍不能接通则提示
                // Redial trace: while callRetryCount is below 6 and the user has not hung up,
                // message 0 is queued 2 s later and retryOrFinishCall adds one. Starting from 0,
                // that gives six redials, at counts 0 to 5. The next ERROR_UNAVAILABLE, at count
                // 6, plays the offline sound and ends the screen.
                if (callRetryCount < 6 && !isMuted) {
                    LogUtil2.logInfo("连续呼叫对方第: " + callRetryCount + " 次......");
                    callHandler.sendEmptyMessageDelayed(0, 2000L);
                    callState = CallingState.OFFLINE;
                    break;
                }
                if (callRetryCount == 6 || isMuted) {
                    LogUtil2.logError("播放对方不在线提示音....");
                    tvCallState.setText(com.baideshi.community.R.string.The_other_party_is_not_online);
                    SoundPlayer.getInstance(context).playSound(com.baideshi.community.R.raw.em_user_offline, 0);
                    // Cleared on each branch that plays its own sound; playOutgoingRingtone is
                    // what sets it.
                    isHangupPending = false;
                }
                break;
            }
            case REJECTED: {
                callState = CallingState.BE_REFUSED;
                tvCallState.setText(com.baideshi.community.R.string.The_other_party_refused_to_accept);
                break;
            }
            case ERROR_NORESPONSE:
                callState = CallingState.NO_RESPONSE;
                tvCallState.setText(com.baideshi.community.R.string.The_other_party_did_not_answer);
                SoundPlayer.getInstance(context).playSound(com.baideshi.community.R.raw.noanswer, 0);
                isHangupPending = false;
                break;
            case ERROR_BUSY:
                callState = CallingState.BUSY;
                tvCallState.setText(com.baideshi.community.R.string.The_other_is_on_the_phone_please);
                SoundPlayer.getInstance(context).playSound(com.baideshi.community.R.raw.em_call_busy, 0);
                isHangupPending = false;
                break;
            case ERROR_LOCAL_SDK_VERSION_OUTDATED:
            case ERROR_REMOTE_SDK_VERSION_OUTDATED:
                callState = CallingState.VERSION_NOT_SAME;
                tvCallState.setText(com.baideshi.community.R.string.call_version_inconsistent);
                break;
            default:
                // Other errors are read in priority order: a local refusal, then an incoming call
                // that was answered, then an incoming call that was not, then an outgoing call.
                if (isAnswered) {
                    callState = CallingState.REFUSED;
                    tvCallState.setText(com.baideshi.community.R.string.Refused);
                } else if (isCallConnected) {
                    callState = CallingState.NORMAL;
                    // The local hang-up paths set isAnswerPending, so when it is not set, the
                    // other side hung up.
                    if (isAnswerPending) {
                        tvCallState.setText(com.baideshi.community.R.string.hang_up);
                    } else {
                        tvCallState.setText(com.baideshi.community.R.string.The_other_is_hang_up);
                    }
                } else if (isIncomingCall) {
                    callState = CallingState.UNANSWERED;
                    tvCallState.setText(com.baideshi.community.R.string.did_not_answer);
                    //发送未接来电通知
                    EventBus.getDefault().post("EMMissedCall");
                } else {
                    // For an outgoing call that never reached NORMAL, isMuted tells a user cancel
                    // apart from no answer. Once the call is NORMAL, onCallStarted has run and the
                    // plain hang-up text is used.
                    if (callState != CallingState.NORMAL) {
                        if (isMuted) {
                            callState = CallingState.CANCELLED;
                            tvCallState.setText(com.baideshi.community.R.string.Has_been_cancelled);
                        } else {
                            callState = CallingState.NO_RESPONSE;
                            tvCallState.setText(com.baideshi.community.R.string.The_other_party_did_not_answer);
                            SoundPlayer.getInstance(context).playSound(com.baideshi.community.R.raw.noanswer, 0);
                            isHangupPending = false;
                        }
                    } else {
                        tvCallState.setText(com.baideshi.community.R.string.hang_up);
                    }
                }
                break;
        }
        retryOrFinishCall(error);
    }

    private void retryOrFinishCall(EMCallStateChangeListener.CallError error) {
        // Only ERROR_UNAVAILABLE can keep the screen open: it stays while redials remain, and the
        // count goes up by one here. Every other error removes the listener and finishes at once.
        if (error == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {
            if (callRetryCount == 6 || isMuted) {//不再重试时移除监听并关闭界面
                removeCallStateListener();
                finishWithAnimation();
            } else {
                callRetryCount++;
            }
        } else {
            removeCallStateListener();
            finishWithAnimation();
        }
    }

    void showNetworkDisconnected() {
        // The local connection decides whose network failed: when it is up, the other side is
        // named.
        if (ConnectivityUtil.isConnected(context)) {
            tvCallState.setText(com.baideshi.community.R.string.the_other_side_network_disconnected);
        } else {
            tvCallState.setText(com.baideshi.community.R.string.network_unavailable);
        }
    }

    void showNetworkNormal() {
        tvNetworkStatus.setText(com.baideshi.community.R.string.network_normal);
    }

    @Override
    public void onCallRinging() {//来电话提示暂停通话
        // Only a running call is paused. The peer gets a command message with the current
        // wall-clock millis, as a string, under "time".
        if (callState == CallingState.NORMAL) {
            try {
                EMClient.getInstance().callManager().pauseVoiceTransfer();
                EMClient.getInstance().callManager().pauseVideoTransfer();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            LogUtil2.logInfo("系统来电话了...................");
            tvNetworkStatus.setText("来电话了,暂停通话...");
            Map<String, Object> params = new ArrayMap<>();
            params.put("time", String.valueOf(System.currentTimeMillis()));
            MessageSender.getInstance(1, username).sendCmdMessage("system_phone_call_state_ring", params);
        }
    }

    @Override
    public void onCallIdle() {//挂断电话提示恢复通话
        // Mirrors onCallRinging: it resumes both streams and tells the peer using the hang-up
        // string.
        if (callState == CallingState.NORMAL) {
            try {
                EMClient.getInstance().callManager().resumeVoiceTransfer();
                EMClient.getInstance().callManager().resumeVideoTransfer();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            LogUtil2.logInfo("挂断系统电话了...................");
            tvNetworkStatus.setText("恢复通话...");
            Map<String, Object> params = new ArrayMap<>();
            params.put("time", String.valueOf(System.currentTimeMillis()));
            MessageSender.getInstance(1, username).sendCmdMessage("system_phone_call_state_hangup", params);
        }
    }

    //时间到达限制后若仍在通话则强制结束
    void finishTimedOutCall() {
        // A null chronometer means unbind has already run, so the 5-second post from
        // showTimeLimitDialog does nothing once the screen is gone.
        if (chronometer != null) {
            chronometer.stop();
            isAnswerPending = true;
            tvCallState.setText(com.baideshi.community.R.string.hanging_up);
            ToastUtil.showToast(context, "呼叫结束！");
            finishWithAnimation();
        }
    }

    /**
     * 显示视频画面，去掉简介界面
     */
    void onCallStarted() {
        // Runs on the main thread when the SDK reports ACCEPTED.
        updateLocalSurfaceLayout();
        flVideoCallControl.setState(3);
        if (username.startsWith("gate")) {//呼叫门口机要显示开锁界面
            svLocalSurface.setVisibility(View.GONE);
            llOpenDoor.setVisibility(View.VISIBLE);
            llVideoCameraClose.setVisibility(View.INVISIBLE);
            llVideoCameraSwitch.setVisibility(View.INVISIBLE);
        } else {
            svLocalSurface.setVisibility(View.VISIBLE);
            llOpenDoor.setVisibility(View.GONE);
        }

        isHandsFree = true;
        // Cancels the 50-second message 4 queued by initData, so an accepted call is not ended by
        // it.
        callHandler.removeMessages(4);
        // The timer counts from zero, and the start time is stored so that a later resume from the
        // floating window can rebuild the base.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        ModulePreference.getInstance().saveJson("VideoCallStartTime", System.currentTimeMillis());
        if (username.startsWith("gate")) {//定时2分钟后结束门口机通话
            // Arms the gate limit: onGateCallEnded fires 120 000 ms after acceptance.
            mainHandler.postDelayed(() -> onGateCallEnded(), 120000L);
        }
        tvCallState.setText(com.baideshi.community.R.string.In_the_call);
        callState = CallingState.NORMAL;
    }

    /**
     * 呼叫门口机结束,显示提示
     */
    void onGateCallEnded() {
        LogUtil2.logInfo("呼叫门口机结束   ...挂断电话");
        showTimeLimitDialog();
    }

    void showConnected() {
        tvCallState.setText(com.baideshi.community.R.string.have_connected_with);
    }

    void showMutualConnected() {
        tvCallState.setText(com.baideshi.community.R.string.Are_connected_to_each_other);
    }

    /**
     * 循环播放呼出等待铃声
     */
    void playOutgoingRingtone() {
        // The ACCEPTED branch of onCallStateChanged2 stops this tone with stopSound, and each
        // sound-playing branch of onCallError clears isHangupPending again.
        SoundPlayer.getInstance(context).playSound(com.baideshi.community.R.raw.em_outgoing, -1);
        isHangupPending = true;
    }

    void showCallErrorText(final EMCallStateChangeListener.CallError error) {
        switch (error) {
            case ERROR_NO_DATA:
                tvCallState.setText(com.baideshi.community.R.string.no_call_data);
                break;
            default:
                tvCallState.setText(com.baideshi.community.R.string.network_unstable);
                break;
        }
    }

    void onCallStateChanged2(EMCallStateChangeListener.CallState callState, EMCallStateChangeListener.CallError error) {
        // Called from the SDK listener. UI changes go through mainHandler.post, but ACCEPTED stops
        // the tone and enables the speaker before posting, and DISCONNECTED stops VoiceCallService
        // before the error handling is posted.
        switch (callState) {
            case CONNECTING://正在连接对方
                LogUtil2.logInfo("通话状态监听  正在连接对方");
                mainHandler.post(() -> showMutualConnected());
                break;
            case CONNECTED://双方已经建立连接
                LogUtil2.logInfo("通话状态监听   双方已经建立连接");
                mainHandler.post(() -> showConnected());
                break;
            case ACCEPTED://电话接通成功
                LogUtil2.logInfo("通话状态监听   电话接通成功");
                SoundPlayer.getInstance(context).stopSound();
                enableSpeakerphone();
                mainHandler.post(() -> onCallStarted());
                break;
            case DISCONNECTED://电话断了
                LogUtil2.logError("通话状态监听电话断了.......................");
                stopService(new Intent(context, VoiceCallService.class));
                mainHandler.post(() -> onCallError(error));
                break;
            // Pause and resume notices are only logged; the buttons keep their own selected state.
            case VOICE_PAUSE:
                LogUtil2.logInfo("暂停语音通话...........");
                break;
            case VOICE_RESUME:
                LogUtil2.logInfo("继续语音通话...........");
                break;
            case VIDEO_PAUSE:
                LogUtil2.logInfo("暂停视频通话...........");
                break;
            case VIDEO_RESUME:
                LogUtil2.logInfo("继续视频通话...........");
                break;
            case NETWORK_UNSTABLE:
                mainHandler.post(() -> showCallErrorText(error));
                break;
            case NETWORK_NORMAL:
                mainHandler.post(() -> showNetworkNormal());
                break;
            case NETWORK_DISCONNECTED:
                mainHandler.post(() -> showNetworkDisconnected());
                break;
            default:
                break;
        }
    }

    private void updateLocalSurfaceLayout() {
        // svLocalSurface is null after onDestroy, so late calls skip the layout.
        if (svLocalSurface != null) {
            svLocalSurface.setLayoutParams(localSurfaceParams);//设置自己画面的大小和位置
            svLocalSurface.setZOrderMediaOverlay(true);//让自己的画面叠加在对方画面之上
        }
    }


    void sendWakeupPush(String md5, String timestamp) {
        // Each outcome callback posts its toast through mainHandler. onResult is ignored, so only
        // the other five callbacks give the user feedback.
        DoorOpener.openDoor(gateInfo, md5, timestamp, new ActionCallback(){
            @Override
            public void onStart() {
                VideoCallActivity.this.mainHandler.post(() -> showOpening());
            }
            @Override
            public void onFailure() {
                VideoCallActivity.this.mainHandler.post(() -> showOpenFailed());
            }
            @Override
            public void onConfirm() {
                VideoCallActivity.this.mainHandler.post(() -> showOpenSuccess());

            }
            @Override
            public void onRetry() {
                VideoCallActivity.this.mainHandler.post(() -> showSendFailed());
            }
            @Override
            public void onUnsupported() {
                VideoCallActivity.this.mainHandler.post(() -> showUnsupportedType());
            }
            @Override
            public void onResult(String result) {
            }

            void showUnsupportedType() {//不支持的门口机类型
                ToastUtil.showToast(VideoCallActivity.this.context, "不支持的门口机类型");
            }
            void showOpenFailed() {//开锁失败
                ToastUtil.showToast(VideoCallActivity.this.context, VideoCallActivity.this.getString(com.baideshi.community.R.string.open_door_failed));
            }
            void showOpenSuccess() {//开锁成功
                ToastUtil.showToast(VideoCallActivity.this.context, VideoCallActivity.this.getString(com.baideshi.community.R.string.open_door_success));
            }
            void showSendFailed() {//发送开锁指令失败
                ToastUtil.showToast(VideoCallActivity.this.context, "发送开锁指令失败，请重试!");
            }
            void showOpening() {//正在开门
                ToastUtil.showToast(VideoCallActivity.this.context, VideoCallActivity.this.getString(com.baideshi.community.R.string.being_open_door));
            }
        });
    }
}
