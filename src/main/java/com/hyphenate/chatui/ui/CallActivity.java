/*
 * Base for a voice or video call screen on the Hyphenate call manager, owning the audio setup, a
 * call worker thread, telephony listeners and the chat record written on close. The constructor
 * starts a HandlerThread whose callHandler runs the call commands and passes a not-ready error
 * from making a call to mainHandler, which shows a toast and finishes. initData must run before
 * the speaker and focus helpers, since it fetches the AudioManager, installs the offline push
 * provider, requests focus and registers the phone-state receiver. onDestroy first saves a message
 * describing how the call ended, then undoes those steps.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.easeui.utils.EaseUserUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.Ringtone;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatui.messaging.MessageSender;
import com.hyphenate.chatui.service.VoiceCallService;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.NetworkUtil2;
import com.renvafen.widget.AlertDialogBuilder;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.util.PermissionUtil;
import com.dalbenix.smartkeyphone.util.SoundPlayer;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import org.greenrobot.eventbus.EventBus;

public abstract class CallActivity extends EaseBaseActivity {

    /**
     * callHandler dispatches on these msg.what values, so call-manager work runs on
     * callHandlerThread rather than the main thread.
     */
    protected final int MSG_CALL_MAKE_VIDEO = 0;
    protected final int MSG_CALL_MAKE_VOICE = 1;
    protected final int MSG_CALL_ANSWER = 2;
    protected final int MSG_CALL_REJECT = 3;
    protected final int MSG_CALL_END = 4;
    protected final int MSG_CALL_RELEASE_HANDLER = 5;
    protected final int MSG_CALL_SWITCH_CAMERA = 6;

    protected AudioManager audioManager;
    protected Handler mainHandler;
    protected Handler callHandler;
    /**
     * Started in the constructor and stopped only by the MSG_CALL_RELEASE_HANDLER command.
     */
    HandlerThread callHandlerThread = new HandlerThread("callHandlerThread");
    protected Ringtone ringtone;

    /**
     * Decides whether MSG_CALL_ANSWER calls answerCall, and whether saveCallRecord writes a
     * received or a sent message.
     */
    protected boolean isIncomingCall = false;
    protected boolean isAnswered = false;
    protected boolean isHandsFree;
    protected String username;
    /**
     * When set, onDestroy stops the sound played through SoundPlayer.
     */
    protected boolean isHangupPending = false;
    /**
     * Read by saveCallRecord; if it is still CANCELLED at that point, the default branch records
     * the Has_been_cancelled text.
     */
    protected CallingState callState = CallingState.CANCELLED;
    /**
     * Appended after the call_duration text, and only when callState is NORMAL.
     */
    protected String callDuration;
    protected String statusText;
    protected String phoneNumber;
    protected String extraInfo;
    protected boolean isCallConnected = false;
    protected Boolean isCallActive = false;
    /**
     * Tracks whether this activity holds audio focus, so requestAudioFocus and abandonAudioFocus
     * don't repeat their AudioManager calls.
     */
    protected boolean hasAudioFocus = false;
    protected int callRetryCount = 0;
    /**
     * Becomes the message id of the record saved by saveCallRecord.
     */
    protected String callMsgId;
    protected boolean isMuted = false;
    protected boolean isAnswerPending = false;
    /**
     * 0 marks a voice call; any other value is treated as video in saveCallRecord and as not-voice
     * in the offline push message.
     */
    protected int callType = 0;

    private OutgoingCallReceiver callReceiver;
    /**
     * Created on the first matching broadcast by OutgoingCallReceiver and cleared in onDestroy
     * after telephony listening stops.
     */
    private CallStateListener phoneStateListener;
    protected EMCallStateChangeListener callStateListener;
    /**
     * Installed on the call manager in initData and removed again in onDestroy.
     */
    protected EMCallManager.EMCallPushProvider pushProvider;

    /**
     * Outcome that saveCallRecord turns into message text; CANCELLED has no case of its own there
     * and falls to the default text.
     */
    enum CallingState {
        CANCELLED, NORMAL, REFUSED, BE_REFUSED, UNANSWERED, OFFLINE, NO_RESPONSE, BUSY, VERSION_NOT_SAME
    }

    /**
     * The thread is started before callHandler is built because HandlerThread.getLooper returns
     * null for a thread that has not been started.
     */
    public CallActivity() {
        callHandlerThread.start();

        // Runs on the main looper, so toasts and finish happen on the UI thread for errors raised
        // on callHandlerThread.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // what 1 carries an EMServiceNotReadyException from a failed make-call
                    // command.
                    case 1:
                        EMServiceNotReadyException e = (EMServiceNotReadyException) msg.obj;
                        String errorMsg = e.getMessage();
                        // Known error codes replace the SDK message with a localized string; codes
                        // -1 and 2 share one text, and any other code keeps e.getMessage().
                        switch (e.getErrorCode()) {
                            case -1:
                            case 2:
                                errorMsg = getString(R.string.can_not_connect_chat_server_connection);
                                break;
                            case 101:
                                errorMsg = getString(R.string.illegal_user_name);
                                break;
                            case 201:
                                errorMsg = getString(R.string.Is_not_yet_connected_to_the_server);
                                break;
                            case 801:
                                errorMsg = getString(R.string.The_other_is_on_the_phone);
                                break;
                            case 802:
                                errorMsg = getString(R.string.The_other_is_not_online);
                                break;
                            default:
                                break;
                        }
                        ToastUtil.showFailure(context, errorMsg);
                        // Every not-ready error closes the screen after the toast.
                        finishWithAnimation();
                        break;
                    default:
                        break;
                }
            }
        };

        callHandler = new Handler(callHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                LogUtil2.debug("handleMessage ---enter block--- msg.what:" + msg.what);
                switch (msg.what) {
                    case MSG_CALL_MAKE_VIDEO:
                    case MSG_CALL_MAKE_VOICE:
                        try {
                            // Both make-call commands share one catch, and both dial the username
                            // field, which must be set before either is sent.
                            if (msg.what == MSG_CALL_MAKE_VIDEO) {
                                EMClient.getInstance().callManager().makeVideoCall(username);
                            } else {
                                EMClient.getInstance().callManager().makeVoiceCall(username);
                            }
                        } catch (EMServiceNotReadyException e) {
                            // The exception goes to mainHandler instead of being handled here,
                            // because the toast and finish belong on the main thread.
                            Message message = mainHandler.obtainMessage();
                            message.what = 1;
                            message.obj = e;
                            mainHandler.sendMessage(message);
                            e.printStackTrace();
                        }
                        break;
                    case MSG_CALL_ANSWER:
                        LogUtil2.debug("MSG_CALL_ANSWER");
                        if (ringtone != null) {
                            ringtone.stop();
                        }
                        // Answering is tried only for incoming calls; for outgoing ones this
                        // command just stops the ringtone and logs.
                        if (isIncomingCall) {
                            try {
                                EMClient.getInstance().callManager().answerCall();
                                // isCallConnected becomes true only when answerCall returns
                                // without throwing.
                                isCallConnected = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                finishWithAnimation();
                                // The early return skips the exit log after finishing.
                                return;
                            }
                        } else {
                            LogUtil2.debug("answer call isInComingCall:false");
                        }
                        break;
                    case MSG_CALL_REJECT:
                        // The ringtone is stopped before the reject call, so it stops even if
                        // rejecting fails.
                        if (ringtone != null) {
                            ringtone.stop();
                        }
                        try {
                            EMClient.getInstance().callManager().rejectCall();

                        } catch (Exception e) {
                            e.printStackTrace();
                            finishWithAnimation();
                        }
                        // callState becomes REFUSED even when rejectCall threw, so saveCallRecord
                        // records a refusal either way.
                        callState = CallingState.REFUSED;
                        break;
                    case MSG_CALL_END:

                        try {
                            // A failed endCall also closes the screen; callState is not changed by
                            // this command.
                            EMClient.getInstance().callManager().endCall();
                        } catch (Exception e) {
                            e.printStackTrace();
                            finishWithAnimation();
                        }
                        break;
                    case MSG_CALL_RELEASE_HANDLER:
                        // Pending commands are dropped before the looper quits; a message sent
                        // after the quit is never delivered, so this must be the last command.
                        callHandler.removeMessages(MSG_CALL_MAKE_VIDEO);
                        callHandler.removeMessages(MSG_CALL_MAKE_VOICE);
                        callHandler.removeMessages(MSG_CALL_ANSWER);
                        callHandler.removeMessages(MSG_CALL_REJECT);
                        callHandler.removeMessages(MSG_CALL_END);
                        callHandlerThread.quit();
                        // Focus is given back here, so it is released only when this command runs.
                        abandonAudioFocus();
                        break;
                    case MSG_CALL_SWITCH_CAMERA:
                        EMClient.getInstance().callManager().switchCamera();
                        break;
                    default:
                        break;
                }
                LogUtil2.debug("handleMessage ---exit block--- msg.what:" + msg.what);
            }
        };
    }

    /**
     * Unlike abandonAudioFocus, this skips the hasAudioFocus check; the listener calls it after
     * clearing the flag itself.
     */
    private void abandonFocus() {
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    /**
     * Any gain type sets hasAudioFocus; any loss type, including a duckable one, clears it and
     * gives focus up, so only another requestAudioFocus call regains it.
     */
    protected AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focus) {
            switch (focus) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    LogUtil2.info("AudioFocusChange AUDIOFOCUS_GAIN");
                    hasAudioFocus = true;

                    break;

                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    LogUtil2.info("AudioFocusChange AUDIOFOCUS_GAIN_TRANSIENT");
                    hasAudioFocus = true;
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    LogUtil2.info("AudioFocusChange AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                    hasAudioFocus = true;

                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                    LogUtil2.info("AudioFocusChange AUDIOFOCUS_LOSS");
                    hasAudioFocus = false;
                    abandonFocus();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    LogUtil2.info("AudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT");
                    hasAudioFocus = false;
                    abandonFocus();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    LogUtil2.info("AudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    hasAudioFocus = false;
                    abandonFocus();
                    break;

                default:
                    LogUtil2.info("AudioFocusChange focus = " + focus);
                    break;
            }
        }
    };

    /*   发送唤醒推送
     *   */
    private void sendWakeupPush(String userId, String username) {

        RetrofitClient.getCloudApi().sendVoipPushForIOS(userId, username)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object tData) {
                        LogUtil2.info("请求服务器发送唤醒推送成功!");
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        LogUtil2.error("请求服务器发送唤醒推送失败>>>" + errorMsg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        LogUtil2.error("连接不上服务器............." + throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {

        // The record is saved first, while callState, username and callDuration still describe the
        // finished call.
        saveCallRecord();

        if (isHangupPending) {
            SoundPlayer.getInstance(context).stopSound();
        }

        if (ringtone != null && ringtone.isPlaying())
            ringtone.stop();

        // Restores normal audio mode and unmutes the microphone, undoing the MODE_IN_COMMUNICATION
        // set by the speaker helpers and any mute.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setMicrophoneMute(false);

        if (callStateListener != null) {
            EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
        }

        if (pushProvider != null) {
            // Passing null unregisters the offline push provider installed in initData.
            EMClient.getInstance().callManager().setPushProvider(null);
            pushProvider = null;
        }

        // The call thread and audio focus are released only when VoiceCallService is not running;
        // while that service runs, callHandlerThread stays alive.
        if (!NetworkUtil2.isServiceRunning(context, VoiceCallService.class.getName())) {
            callHandler.sendEmptyMessage(MSG_CALL_RELEASE_HANDLER);
        }

        // callReceiver is set in initData, so it is null here only if initData never ran.
        if (callReceiver != null) {
            unregisterReceiver(callReceiver);
        }
        if (phoneStateListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // LISTEN_NONE stops the phone-state callbacks started by OutgoingCallReceiver.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
        if (mainHandler != null) {
            // Drops a queued not-ready error, so its toast and finish don't run after destruction.
            mainHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * audioManager is used without a null check, so initData must have run first.
     */
    protected void enableSpeakerphone() {
        try {
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
            }
            // The mode is set to MODE_IN_COMMUNICATION whether or not the speaker was already on;
            // any exception is only printed.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike enableSpeakerphone, this checks audioManager for null; it also leaves the mode at
     * MODE_IN_COMMUNICATION.
     */
    protected void disableSpeakerphone() {
        try {
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                }
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void requestAudioFocus() {
        LogUtil2.info("requestAudioFocus mAudioFocus = " + hasAudioFocus);

        if (!hasAudioFocus) {
            // Requests transient focus on STREAM_MUSIC; if the request is not granted, the flag
            // stays false, so the next call tries again.
            int focus = audioManager.requestAudioFocus(
                    audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            if (focus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                hasAudioFocus = true;

            } else {
                LogUtil2.info("AudioManager request Audio Focus result = " + focus);
            }
        }
    }

    protected void abandonAudioFocus() {
        LogUtil2.info("abandonAudioFocus mAudioFocus = " + hasAudioFocus);

        // A second call does nothing, because the flag is cleared after the first release.
        if (hasAudioFocus) {
            audioManager.abandonAudioFocus(audioFocusListener);
            hasAudioFocus = false;
        }
    }

    protected void saveCallRecord() {
        EMMessage message = null;
        EMTextMessageBody txtBody = null;
        if (!isIncomingCall) { // 如果是打出去的电话
            message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            message.setTo(username);
        } else { // 如果收到的电话

            message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            message.setFrom(username);
        }

        // Example: an incoming video call left unanswered (callType 1, callState UNANSWERED)
        // yields a received message from username with the did_not_answer text, plus the
        // MissVideoCall and is_video_call attributes.
        switch (callState) {
            case NORMAL:
                txtBody = new EMTextMessageBody(getString(R.string.call_duration) + callDuration);
                // Only a completed call is marked read; the other outcomes leave the unread flag
                // untouched.
                message.setUnread(false);
                break;
            case REFUSED:
                txtBody = new EMTextMessageBody(
                        getString(R.string.Refused));
                break;
            case BE_REFUSED:
                txtBody = new EMTextMessageBody(
                        getString(R.string.The_other_party_has_refused_to));
                break;
            case OFFLINE:
                txtBody = new EMTextMessageBody(
                        getString(R.string.The_other_is_not_online));
                break;
            case NO_RESPONSE:
                txtBody = new EMTextMessageBody(
                        getString(R.string.The_other_party_did_not_answer));
                break;
            case BUSY:
                txtBody = new EMTextMessageBody(
                        getString(R.string.The_other_is_on_the_phone));
                break;
            case VERSION_NOT_SAME:
                txtBody = new EMTextMessageBody(
                        getString(R.string.call_version_inconsistent));
                break;
            case UNANSWERED:
                txtBody = new EMTextMessageBody(
                        getString(R.string.did_not_answer));
                if (callType == 0)
                    message.setAttribute("MissVoiceCall", "MissVoiceCall");
                else
                    message.setAttribute("MissVideoCall", "MissVideoCall");
                break;
            default:
                txtBody = new EMTextMessageBody(
                        getString(R.string.Has_been_cancelled));
                break;
        }
        // Every record carries exactly one of is_voice_call or is_video_call, chosen by callType.
        if (callType == 0)
            message.setAttribute("is_voice_call", true);
        else
            message.setAttribute("is_video_call", true);

        message.addBody(txtBody);
        // callMsgId becomes the id of the saved record.
        message.setMsgId(callMsgId);
        // Stored with SUCCESS status, so the record is not shown as a message still being sent.
        message.setStatus(EMMessage.Status.SUCCESS);
        try {
            EMClient.getInstance().chatManager().saveMessage(message); // 保存至聊天记录
            // After saving, a RefreshMessageList string event is posted for subscribers; a failure
            // in either step is only printed.
            EventBus.getDefault().post("RefreshMessageList");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only IDLE and RINGING are forwarded; OFFHOOK and any other state is ignored.
     */
    private class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    onCallIdle();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    onCallRinging();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Empty hooks called by CallStateListener; subclasses of this abstract activity override them
     * to react to system phone calls.
     */
    public void onCallRinging() {

    }

    public void onCallIdle() {

    }

    /**
     * Registered in initData for ACTION_PHONE_STATE_CHANGED only.
     */
    private class OutgoingCallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than ACTION_NEW_OUTGOING_CALL starts CallStateListener on the
            // telephony service, once.
            if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                LogUtil2.info("拨打电话..........");
            } else {
                if (phoneStateListener == null) {
                    TelephonyManager telephonyManager = (TelephonyManager)
                            context.getSystemService(Context.TELEPHONY_SERVICE);
                    phoneStateListener = new CallStateListener();
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }

            }
        }

    }

    protected void notifyCallAnswered() {
        // The callee's id without its prefix serves as the phone number for both the notification
        // and the wakeup push; getCurrentUser must return a user, since its name and id are read
        // without a check.
        String phone = EaseUserUtils.stripIdPrefix(username);
        EaseUser currentUser = UserDataManager.getCurrentUser();
        MessageSender.pushAliyunNotification(phone, EaseUserUtils.getDisplayName(currentUser), "接电话啦！");
        sendWakeupPush(currentUser.getTUserId(), phone);
    }

    /**
     * The positive button opens the permission guide through openPermissionSettings; the cancel
     * button has no listener.
     */
    protected void showFloatWindowPermissionDialog() {
        new AlertDialogBuilder(context)
                .builder().setTitle("温馨提示")
                .setMsg("你还未开启悬浮窗权限，是否开启，开启之后可以继续保持通话哦!")
                .setPositiveButton("去开启", this::openPermissionSettings)
                .setNegativeButton(getString(R.string.cancel), null).show();
    }

    protected void finishWithAnimation() {
        // overridePendingTransition is called right after finish, so the pop animations apply to
        // this exit.
        finish();
        overridePendingTransition(R.anim.call_activity_pop_enter, R.anim.call_activity_pop_exit);
    }


    @Override
    protected void initData(Bundle bundle) {
        // audioManager is fetched first because requestAudioFocus below and the speaker helpers
        // use it.
        ButterKnife.bind(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // When the callee is offline, the provider sends a missed-call text flagged with
        // em_apns_ext and is_voice_call. It then deletes that text from the local conversation on
        // both success and error, so it does not stay in chat history.
        pushProvider = new EMCallManager.EMCallPushProvider() {

            private void removeOfflineMessage(final EMMessage emMessage, final String to) {
                // The conversation is looked up by the message's own recipient.
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(emMessage.getTo());
                conversation.removeMessage(emMessage.getMsgId());
            }

            @Override
            public void onRemoteOffline(final String to) {
                LogUtil2.debug("onRemoteOffline, to:" + to);
                final EMMessage message = EMMessage.createTxtSendMessage("您有一个未接电话!", to);
                message.setAttribute("em_apns_ext", true);
                message.setAttribute("is_voice_call", callType == 0);
                message.setMessageStatusCallback(new EMCallBack() { // 设置消息的回调
                    @Override
                    public void onSuccess() {
                        LogUtil2.debug("onRemoteOffline success");
                        removeOfflineMessage(message, to);
                    }

                    @Override
                    public void onError(int i, String s) {
                        LogUtil2.debug("onRemoteOffline Error");
                        removeOfflineMessage(message, to);
                    }

                    @Override
                    public void onProgress(int i, String s) {
                    }
                });
                EMClient.getInstance().chatManager().sendMessage(message);
            }
        };

        EMClient.getInstance().callManager().setPushProvider(pushProvider);
        // Focus is requested once here; after a loss, the listener releases it.
        requestAudioFocus();

        callReceiver = new OutgoingCallReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only phone-state changes are registered, so these broadcasts always reach the else
        // branch of OutgoingCallReceiver.
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(callReceiver, intentFilter);
    }

    /**
     * Click handler for the float-window dialog's positive button.
     */
    void openPermissionSettings(View view) {
        PermissionUtil.openPermissionGuide(this);
    }
}
