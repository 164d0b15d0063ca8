// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat.EMCallManager): one voice or video call
// at a time, its state reported to the state listeners; no media flows. Door machines (gate*)
// and indoor units (indoor*) pick up at once; a person is not on this device, so the call rings
// (and the push provider hears that the callee is offline) until it is ended.
package com.hyphenate.chat;

import android.hardware.Camera;

import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.hyphenate.chat.EMCallStateChangeListener.CallError;
import static com.hyphenate.chat.EMCallStateChangeListener.CallState;

public class EMCallManager {

    public interface EMCallPushProvider {
        void onRemoteOffline(String to);
    }

    public interface EMCameraDataProcessor {
        void onProcessData(byte[] data, Camera camera, int width, int height, int rotateDegrees);
    }

    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final EMCallOptions callOptions = new EMCallOptions();
    private volatile CallState callState = CallState.IDLE;
    private String remote;
    private boolean video;
    private boolean frontCamera = true;
    private EMCallPushProvider pushProvider;
    private EMCameraDataProcessor cameraDataProcessor;
    private EMCallSurfaceView localSurface;
    private EMCallSurfaceView remoteSurface;

    private void change(final CallState state, final CallError error) {
        callState = state;
        EMChatServer.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                for (EMCallStateChangeListener listener : listeners) {
                    listener.onCallStateChanged(state, error);
                }
            }
        });
    }

    private boolean active() {
        return callState != CallState.IDLE && callState != CallState.DISCONNECTED;
    }

    private void requireCall(boolean answered) throws HyphenateException {
        if (!active() || (answered && callState == CallState.CONNECTING) || (answered && callState == CallState.CONNECTED)) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "no call in progress");
        }
    }

    private synchronized void makeCall(String username, boolean isVideo) throws EMServiceNotReadyException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new EMServiceNotReadyException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        if (username == null || username.isEmpty() || username.equals(user)) {
            throw new EMServiceNotReadyException(EMError.INVALID_USER_NAME, "cannot call " + username);
        }
        if (active()) {
            throw new EMServiceNotReadyException(EMError.CALL_BUSY, "a call is in progress");
        }
        remote = username;
        video = isVideo;
        // With no signalling, CONNECTING and CONNECTED are reported at once, each posted to the
        // main thread, where Hyphenate reports them as the call setup goes on.
        change(CallState.CONNECTING, CallError.ERROR_NONE);
        change(CallState.CONNECTED, CallError.ERROR_NONE);
        if (username.startsWith("gate") || username.startsWith("indoor")) {
            change(CallState.ACCEPTED, CallError.ERROR_NONE);
        } else if (pushProvider != null) {
            final EMCallPushProvider provider = pushProvider;
            EMChatServer.INSTANCE.post(new Runnable() {
                @Override
                public void run() {
                    provider.onRemoteOffline(remote);
                }
            });
        }
    }

    public void makeVoiceCall(String username) throws EMServiceNotReadyException {
        makeCall(username, false);
    }

    public void makeVideoCall(String username) throws EMServiceNotReadyException {
        makeCall(username, true);
    }

    /** No call comes in on this device, so there is never one to answer. */
    public void answerCall() throws HyphenateException {
        throw new HyphenateException(EMError.GENERAL_ERROR, "no incoming call");
    }

    /** No call comes in on this device, so there is never one to reject. */
    public void rejectCall() throws HyphenateException {
        throw new HyphenateException(EMError.GENERAL_ERROR, "no incoming call");
    }

    public synchronized void endCall() throws HyphenateException {
        requireCall(false);
        change(CallState.DISCONNECTED, CallError.ERROR_NONE);
    }

    /** Ends a running call quietly (logout). */
    synchronized void hangUp() {
        if (active()) {
            change(CallState.DISCONNECTED, CallError.ERROR_NONE);
        }
    }

    public void switchCamera() {
        // Only flips a flag that nothing reads; unlike Hyphenate, no camera is switched.
        frontCamera = !frontCamera;
    }

    public void pauseVoiceTransfer() throws HyphenateException {
        requireCall(true);
        change(CallState.VOICE_PAUSE, CallError.ERROR_NONE);
    }

    public void resumeVoiceTransfer() throws HyphenateException {
        requireCall(true);
        change(CallState.VOICE_RESUME, CallError.ERROR_NONE);
    }

    public void pauseVideoTransfer() throws HyphenateException {
        requireCall(true);
        if (!video) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "not a video call");
        }
        change(CallState.VIDEO_PAUSE, CallError.ERROR_NONE);
    }

    public void resumeVideoTransfer() throws HyphenateException {
        requireCall(true);
        if (!video) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "not a video call");
        }
        change(CallState.VIDEO_RESUME, CallError.ERROR_NONE);
    }

    public void setSurfaceView(EMCallSurfaceView localSurface, EMCallSurfaceView remoteSurface) {
        // The surfaces are only kept; unlike Hyphenate, no video is drawn into them.
        this.localSurface = localSurface;
        this.remoteSurface = remoteSurface;
    }

    public EMCallOptions getCallOptions() {
        return callOptions;
    }

    public CallState getCallState() {
        return callState;
    }

    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.action.incomingcall";
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    public void setPushProvider(EMCallPushProvider provider) {
        this.pushProvider = provider;
    }

    public void setCameraDataProcessor(EMCameraDataProcessor processor) {
        // The processor is only kept and never called, whereas Hyphenate hands it each camera
        // frame.
        this.cameraDataProcessor = processor;
    }
}
