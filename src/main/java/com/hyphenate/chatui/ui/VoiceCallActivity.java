/*
 * Runs the voice-call screen for incoming, outgoing and reopened calls. initData reads the call
 * details from intent extras, registers for EventBus strings and call-state changes, then chooses
 * one of three start paths and queues a 50 s hang-up message. The call manager reports to
 * onCallStateChanged, which posts tasks to mainHandler, while onCallConnected and onCallError
 * update the timer, labels and callState. Buttons, back presses and the "EMHangupCall" event queue
 * numbered messages on callHandler. The flags isMuted, isAnswerPending, isAnswered and
 * callRetryCount, shared across these methods, decide which label is shown, whether a redial
 * happens and when the listener is removed.
 */
package com.hyphenate.chatui.ui;

import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.ChatHelper;
import com.hyphenate.chatui.messaging.MessageSender;
import com.hyphenate.chatui.service.VoiceCallService;
import com.hyphenate.chatui.widget.MyChronometer;
import com.hyphenate.chatui.widget.VoiceCallControlView;
import com.hyphenate.exceptions.HyphenateException;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.NetworkUtil2;
import com.renvafen.utils.ConnectivityUtil;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.StatusBarUtil;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.SoundPlayer;

import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields such as callState, callHandler, mainHandler, isMuted and callRetryCount are not declared
 * here, so they are inherited from CallActivity or its parents.
 */
public class VoiceCallActivity extends CallActivity {

    /**
     * These fields are package-visible because the generated binder assigns them directly; they
     * are null after unbind.
     */
    @Bind(R.id.iv_call_avatar)
    ImageView ivCallAvatar;
    @Bind(R.id.tv_call_name)
    TextView tvCallName;
    @Bind(R.id.tv_hangup_text)
    TextView tvHangupText;
    @Bind(com.ttlock.bl.sdk.R.id.chronometer)
    MyChronometer chronometer;
    @Bind(R.id.tv_call_state)
    TextView tvCallState;
    @Bind(R.id.fl_voice_call_control)
    VoiceCallControlView flVoiceCallControl;
    @Bind(R.id.ll_hangup_call_hide)
    LinearLayout llHangupCallHide;
    @Bind(R.id.ll_mute_call)
    LinearLayout llMuteCall;
    @Bind(R.id.ll_hangup_call)
    LinearLayout llHangupCall;
    @Bind(R.id.ll_hands_free_call)
    LinearLayout llHandsFreeCall;
    @Bind(R.id.ll_refuse_call)
    LinearLayout llRefuseCall;
    @Bind(R.id.ll_answer_call)
    LinearLayout llAnswerCall;
    /**
     * Read from the "buildingName" extra and only passed on to VoiceCallService.
     */
    String buildingName;

    /**
     * 呼叫网络提示
     */
    private void updateNetworkHint(int netType) {
        String str = "您正在使用WIFI网络，通话完全免费哦";
        if (netType == 0) {
            str = "当前网络不太好哦";
        } else if (netType == 2) {
            str = "您正在使用2G网络，通话将收取少量流量费";
        } else if (netType == 3) {
            str = "您当前网络状态很好，通话将收取少量流量费";
        } else if (netType == 4) {
            str = "您正在使用WIFI网络，通话完全免费哦";
        }

        tvCallState.setText(str);
    }

    /**
     * call failed
     */
    private void handleCallFailure(CallError error) {
        // Any error other than ERROR_UNAVAILABLE removes the listener before closing, so no later
        // state change reaches a closing screen. Example: with callRetryCount at 5, onCallError
        // queues a redial and this method raises the count to 6, and the next unavailable result
        // closes the screen.
        if (error != CallError.ERROR_UNAVAILABLE) {
            abandonFocus();
            finishWithAnimation();
        } else {
            // callRetryCount is raised only while it is not 6 and the call is not cancelled. Once it
            // reaches 6, or after a cancel, the next unavailable result closes the screen. Until
            // then the listener stays registered, so the redial's state changes still arrive.
            if (callRetryCount != 6 && !isMuted) {
                callRetryCount++;
            } else {
                abandonFocus();
                finishWithAnimation();
            }
        }
    }

    /**
     * 开启音视频通话后台服务
     */
    private void startCallService() {
        startService(new Intent(this, VoiceCallService.class)
                .putExtra("isComingCall", isIncomingCall)
                .putExtra("photoUrl", extraInfo)
                .putExtra("userName", phoneNumber)
                .putExtra("buildingName", buildingName)
                .putExtra("easeId", username));
        // callDuration must be read from the timer before finishing, while the view still shows
        // the elapsed time.
        callDuration = chronometer.getText().toString();
        finishWithAnimation();
    }

    /**
     * 注册通话状态监听器
     */
    private void registerCallStateListener() {
        // The listener is kept in a field because abandonFocus has to remove that same instance.
        callStateListener = VoiceCallStateListener.create(this);
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
    }

    @Override
    public void onBackPressed() {
        // During a connected call, back hands the call to the background service, or shows the
        // permission dialog and stays on screen. In any other state it queues message 4 and
        // closes.
        if (callState == CallingState.NORMAL) {
            if (NetworkUtil2.hasFloatWindowPermission(this)) {
                startCallService();
            } else {
                showFloatWindowPermissionDialog();
            }
        } else {
            callDuration = chronometer.getText().toString();
            callHandler.sendEmptyMessage(4);
            finishWithAnimation();
        }
    }

    @OnClick({R.id.ll_hangup_call_hide,
            R.id.ll_mute_call,
            R.id.ll_hangup_call,
            R.id.ll_hands_free_call,
            R.id.ll_refuse_call,
            R.id.ll_answer_call,
            R.id.ll_cancel_call})
    public void onClick(View view) {
        // One method serves all seven click targets, so each case must match an id listed in the
        // annotation.
        switch (view.getId()) {
            case R.id.ll_hands_free_call://免提
                // The selected state of the hands-free view is the only record of the speaker
                // setting; onCallConnected reads it.
                if (llHandsFreeCall.isSelected()) {
                    llHandsFreeCall.setSelected(false);
                    disableSpeakerphone();
                } else {
                    llHandsFreeCall.setSelected(true);
                    enableSpeakerphone();
                }
                break;
            case R.id.ll_cancel_call://取消通话
            case R.id.ll_hangup_call://挂断通话
                // Cancel and hang-up share this path, and the "EMHangupCall" event repeats it.
                // isMuted stops onCallError from redialling after ERROR_UNAVAILABLE.
                chronometer.stop();
                // isAnswerPending makes onCallConnected keep the pending message 4. It also makes
                // onCallError's default branch show hang_up rather than "the other party hung up".
                isAnswerPending = true;
                tvCallState.setText(R.string.hanging_up);
                callHandler.sendEmptyMessage(4);
                isMuted = true;
                break;
            case R.id.ll_refuse_call://拒绝通话
                // isAnswered makes the default branch of onCallError report REFUSED.
                isAnswered = true;
                callHandler.sendEmptyMessage(3);
                break;
            case R.id.ll_answer_call://接听通话
                disableSpeakerphone();
                tvCallState.setText("正在接听...");
                tvHangupText.setVisibility(View.GONE);
                chronometer.setVisibility(View.VISIBLE);
                // State 1 is set for outgoing calls and 2 for incoming ones. State 3 is the layout
                // used once a call is answered, connected or reopened.
                flVoiceCallControl.setState(3);
                disableSpeakerphone();
                callHandler.sendEmptyMessage(2);
                break;
            case R.id.ll_hangup_call_hide://隐藏界面(后台保持通话)
                // Without overlay permission the screen stays open and only the dialog is shown.
                if (!NetworkUtil2.hasFloatWindowPermission(this)) {
                    showFloatWindowPermissionDialog();
                } else {
                    startService(new Intent(this, VoiceCallService.class)
                            .putExtra("isComingCall", isIncomingCall)
                            .putExtra("photoUrl", extraInfo)
                            .putExtra("userName", phoneNumber)
                            .putExtra("buildingName", buildingName)
                            .putExtra("easeId", username));
                    callDuration = chronometer.getText().toString();
                    finishWithAnimation();
                }
                break;
            case R.id.ll_mute_call://静音
                // Mute only pauses or resumes voice transfer and flips the view's selection. It
                // does not touch isMuted, which marks a cancel or hang-up.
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
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_call;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Extras are read before registerCallStateListener and loadImage because those steps and
        // the later branches use the fields they fill.
        super.initData(savedInstanceState);
        ScreenAdapter.scaleActivity(this);
        StatusBarUtil.setStatusBar(this);
        EventBus.getDefault().register(this);
        // A new callMsgId for every instance of this screen.
        callMsgId = UUID.randomUUID().toString();
        username = getIntent().getStringExtra("easeId");
        phoneNumber = getIntent().getStringExtra("userName");
        extraInfo = getIntent().getStringExtra("photoUrl");
        buildingName = getIntent().getStringExtra("buildingName");
        isIncomingCall = getIntent().getBooleanExtra("isComingCall", false);
        // When "isServiceStart" is true, the timer is restored from the saved start time instead
        // of ringing or dialling.
        isCallActive = getIntent().getBooleanExtra("isServiceStart", false);
        ChatHelper.getInstance().isVoiceCalling = true;
        callRetryCount = 0;
        ActivityHelper.addActivity(this);
        // 注册通话状态监听器
        registerCallStateListener();
        ActivityHelper.loadImage(context, ivCallAvatar,
                extraInfo, R.drawable.call_default_avatar, 6, -1);
        tvCallName.setText(phoneNumber);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.call_status_text_anim);
        tvCallState.setAnimation(animation);
        if (isCallActive) {
            long time = ModulePreference.getInstance().getLong("VoiceCallStartTime");
            LogUtil2.d(SystemClock.elapsedRealtime() + " 通话时间 : " + (System.currentTimeMillis() - time));
            // Example: the start was saved at wall time T and now is T + 65 000 ms. The base then
            // becomes elapsedRealtime − 65 000, so the timer shows 01:05 and keeps counting.
            chronometer.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() - time));
            chronometer.start();
            callState = CallingState.NORMAL;
            tvHangupText.setVisibility(View.GONE);
            chronometer.setVisibility(View.VISIBLE);
            flVoiceCallControl.setState(3);
            disableSpeakerphone();
        } else if (isIncomingCall) {// 来电
            updateNetworkHint(ConnectivityUtil.getNetworkType(context));
            flVoiceCallControl.setState(2);
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            // The incoming ring uses the device's default ringtone, in ringtone mode and through
            // the speaker.
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(true);
            ringtone = RingtoneManager.getRingtone(this, uri);
            ringtone.play();
        } else {// 拨打电话
            flVoiceCallControl.setState(1);
            tvHangupText.setText(R.string.Are_connected_to_each_other);
            callHandler.sendEmptyMessage(1);
            // Outgoing: VoiceCallTaskA runs 300 ms after message 1 is queued.
            mainHandler.postDelayed(VoiceCallTaskA.create(this), 300);
            notifyCallAnswered();
        }

        // On every entry path except a resumed call, message 4 (the one hang-up sends) is
        // queued for 50 000 ms (50 s) later.
        if (!isCallActive) {
            // onCallConnected removes this message unless a hang-up already set isAnswerPending.
            // So it fires only when a call has not connected within 50 s, or when a hang-up is
            // already under way.
            callHandler.sendEmptyMessageDelayed(4, 50000);
        }
    }

    /**
     * call failed
     */
    void onCallError(CallError error) {
        // The timer is stopped and callDuration captured first, so every branch below keeps the
        // time shown at failure.
        chronometer.stop();
        callDuration = chronometer.getText().toString();
        switch (error) {
            case ERROR_TRANSPORT:
                tvCallState.setText(R.string.Connection_failure);
                break;
            case ERROR_UNAVAILABLE:
                // callRetryCount has not yet been raised for this failure; handleCallFailure does that
                // after this switch. So the log shows attempts 1 to 6, and each redial comes 2000
                // ms later.
                if (callRetryCount < 6 && !isMuted) {
                    LogUtil2.d("连续呼叫对方第: " + (callRetryCount + 1) + " 次......");
                    callHandler.sendEmptyMessageDelayed(1, 2000);
                    callState = CallingState.OFFLINE;
                } else if (callRetryCount == 6 || isMuted) {
                    LogUtil2.e("播放对方不在线提示音....");
                    tvCallState.setText(R.string.The_other_party_is_not_online);
                    SoundPlayer.getInstance(context).playSound(R.raw.em_user_offline, 0);
                    // isHangupPending is set by playOutgoingRingtone and cleared on each branch
                    // that plays a result tone.
                    isHangupPending = false;
                }
                break;
            case REJECTED:
                callState = CallingState.BE_REFUSED;
                tvCallState.setText(R.string.The_other_party_refused_to_accept);
                break;
            case ERROR_NORESPONSE:
                LogUtil2.d("对方未接听...........");
                callState = CallingState.NO_RESPONSE;
                tvCallState.setText(R.string.The_other_party_did_not_answer_new);
                SoundPlayer.getInstance(context).playSound(R.raw.noanswer, 0);
                isHangupPending = false;
                break;
            case ERROR_BUSY:
                LogUtil2.d("对方正在通话中..............");
                callState = CallingState.BUSY;
                tvCallState.setText(R.string.The_other_is_on_the_phone_please);
                SoundPlayer.getInstance(context).playSound(R.raw.em_call_busy, 0);
                isHangupPending = false;
                break;
            case ERROR_LOCAL_SDK_VERSION_OUTDATED:
            case ERROR_REMOTE_SDK_VERSION_OUTDATED:
                callState = CallingState.VERSION_NOT_SAME;
                tvCallState.setText(R.string.call_version_inconsistent);
                break;
            default:
                // Checked in order: local refusal, then a connected call, then an unanswered
                // incoming call, then an outgoing call. For the outgoing case, isMuted decides
                // between "cancelled" and "no answer".
                if (isAnswered) {
                    callState = CallingState.REFUSED;
                    tvCallState.setText(R.string.Refused);
                } else if (isCallConnected) {
                    callState = CallingState.NORMAL;
                    if (isAnswerPending) {
                        tvCallState.setText(R.string.hang_up);
                    } else {
                        tvCallState.setText(R.string.The_other_is_hang_up);
                    }
                } else if (isIncomingCall) {
                    callState = CallingState.UNANSWERED;
                    tvCallState.setText(R.string.did_not_answer);
                    //发送未接听状态消息
                    EventBus.getDefault().post("EMMissedCall");
                } else {
                    if (callState != CallingState.NORMAL) {
                        if (isMuted) {
                            callState = CallingState.CANCELLED;
                            tvCallState.setText(R.string.Has_been_cancelled);
                        } else {
                            callState = CallingState.NO_RESPONSE;
                            tvCallState.setText(R.string.The_other_party_did_not_answer_new);
                            SoundPlayer.getInstance(context).playSound(R.raw.noanswer, 0);
                            isHangupPending = false;
                        }
                    } else {
                        tvCallState.setText(R.string.hang_up);
                    }
                }
                break;
        }
        handleCallFailure(error);
    }

    /**
     * 通话已接通
     */
    void onCallConnected() {
        // If a hang-up has already been requested, the queued message 4 is kept, so connecting
        // does not cancel the hang-up.
        if (!isAnswerPending) {
            callHandler.removeMessages(4);
        }
        // A hands-free choice made before the call connected is kept; otherwise the speaker is
        // turned off.
        if (!llHandsFreeCall.isSelected()) {
            disableSpeakerphone();
        }
        tvHangupText.setVisibility(View.GONE);
        chronometer.setVisibility(View.VISIBLE);
        flVoiceCallControl.setState(3);
        // Setting the base to now starts the display at 00:00.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        // A reopened screen (isCallActive) reads this back to restore the timer. It is
        // wall-clock ms, not elapsedRealtime.
        ModulePreference.getInstance().saveJson("VoiceCallStartTime", Long.valueOf(System.currentTimeMillis()));
        tvCallState.setText(R.string.In_the_call);
        callState = CallingState.NORMAL;
    }

    /**
     * 网络连接失败
     */
    void showNetworkStatus() {
        // If the local network is up, the drop is put down to the other side's network.
        if (ConnectivityUtil.isNetworkConnected(context)) {
            tvCallState.setText(R.string.the_other_side_network_disconnected);
        } else {
            tvCallState.setText(R.string.network_unavailable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(String behavior) {
        switch (behavior) {
            case "system_phone_call_state_ring"://系统打电话了
                if (tvCallState != null) {
                    tvCallState.setText("对方来电话了...");
                    try {
                        EMClient.getInstance().callManager().pauseVoiceTransfer();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "system_phone_call_state_hangup"://系统挂断电话了
                if (tvCallState != null) {
                    tvCallState.setText("继续通话...");
                    try {
                        EMClient.getInstance().callManager().resumeVoiceTransfer();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "EMHangupCall"://挂断通话
                LogUtil2.d("通话状态监听   ...挂断电话");
                // Same steps as the cancel and hang-up buttons, so a hang-up from elsewhere ends
                // the call the same way.
                chronometer.stop();
                isAnswerPending = true;
                tvCallState.setText(R.string.hanging_up);
                callHandler.sendEmptyMessage(4);
                isMuted = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onCallRinging() {
        // Acts only on a connected call. It pauses voice and tells the peer with a command message
        // whose "time" extra is wall-clock ms as a string.
        if (callState == CallingState.NORMAL) {
            try {
                EMClient.getInstance().callManager().pauseVoiceTransfer();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            LogUtil2.d("系统来电话了...................");
            tvCallState.setText("来电话了,暂停通话...");

            Map<String, Object> exts = new ArrayMap<>();
            exts.put("time", String.valueOf(System.currentTimeMillis()));
            MessageSender.getInstance(1, username).sendCmdMessage("system_phone_call_state_ring", exts);
        }
    }

    @Override
    public void onCallIdle() {
        // The counterpart of onCallRinging: on a connected call it resumes voice and sends the
        // hang-up command string to the peer.
        if (callState == CallingState.NORMAL) {
            try {
                EMClient.getInstance().callManager().resumeVoiceTransfer();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            LogUtil2.d("挂断系统电话了...................");
            tvCallState.setText("恢复通话...");

            Map<String, Object> exts = new ArrayMap<>();
            exts.put("time", String.valueOf(System.currentTimeMillis()));
            MessageSender.getInstance(1, username).sendCmdMessage("system_phone_call_state_hangup", exts);
        }
    }

    protected void abandonFocus() {
        // Removes the listener stored by registerCallStateListener; after this, no state changes
        // arrive for this screen.
        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
    }

    @Override
    protected void onDestroy() {
        // isMuted is cleared here so the cancel flag does not carry into the next call screen.
        EventBus.getDefault().unregister(this);
        ChatHelper.getInstance().isVoiceCalling = false;
        isMuted = false;
        super.onDestroy();
    }


    /**
     * 刷新网络提示
     */
    void refreshNetworkState() {
        updateNetworkHint(ConnectivityUtil.getNetworkType(context));
    }

    /**
     * 激活响铃
     */
    void playOutgoingRingtone() {
        SoundPlayer.getInstance(context).playSound(R.raw.em_outgoing, -1);
        // Sets the flag that the tone branches of onCallError clear when a result tone replaces
        // the outgoing ring.
        isHangupPending = true;
    }

    /**
     * 更新网络状态
     */
    void updateNetworkState() {
        updateNetworkHint(ConnectivityUtil.getNetworkType(context));
    }

    /**
     * 显示已连接提示
     */
    void showConnectedHint() {
        // The label differs only by call direction.
        if (isIncomingCall) {
            tvCallState.setText(R.string.have_connected_with_coming_call);
        } else {
            tvCallState.setText(R.string.have_connected_with);
        }
    }

    void showCallErrorHint(CallError errorType) {
        // Only ERROR_NO_DATA gets its own text; every other error shows "network unstable".
        switch (errorType) {
            case ERROR_NO_DATA:
                tvCallState.setText(R.string.no_call_data);
                break;
            default:
                tvCallState.setText(R.string.network_unstable);
                break;
        }
    }

    /**
     * Only the sound stop and the service stop run directly here; all view updates are posted
     * through mainHandler.
     */
    void onCallStateChanged(CallState callState, final CallError error) {
        LogUtil2.e("语音通话监听错误码: " + error.ordinal());
        switch (callState) {
            case ACCEPTED://接通
                // The sound is stopped directly, before the task is posted, so the outgoing ring
                // ends as soon as the call is accepted.
                SoundPlayer.getInstance(context).stopSound();
                mainHandler.post(VoiceCallTaskD.create(this));
                break;
            case CONNECTING:
                mainHandler.post(VoiceCallTaskB.create(this));
                break;
            case CONNECTED:
                mainHandler.post(VoiceCallTaskC.create(this));
                break;
            case DISCONNECTED:// 挂断电话
                LogUtil2.d("挂断消息电话断了..............");
                // The background service is stopped before the error task is posted, so a call
                // moved to the background also ends its service.
                stopService(new Intent(context, VoiceCallService.class));
                mainHandler.post(VoiceCallErrorTask.create(this, error));
                break;
            case NETWORK_DISCONNECTED:
                mainHandler.post(VoiceCallTaskE.create(this));
                break;
            case NETWORK_UNSTABLE:
                mainHandler.post(VoiceCallErrorHandlerTask.create(this, error));
                break;
            case NETWORK_NORMAL:
                mainHandler.post(VoiceCallReleaseTask.create(this));
                break;
            // Pause and resume are only logged; the screen does not change.
            case VOICE_PAUSE:
                LogUtil2.d("暂停语音通话...........");
                break;
            case VOICE_RESUME:
                LogUtil2.d("继续语音通话...........");
                break;
            default:
                break;
        }
    }
}
