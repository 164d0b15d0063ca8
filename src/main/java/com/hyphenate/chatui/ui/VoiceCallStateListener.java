package com.hyphenate.chatui.ui;

import com.hyphenate.chat.EMCallStateChangeListener;

/**
 * Sends every call state change, with its error, straight to onCallStateChanged. Nothing is
 * filtered here.
 */
final class VoiceCallStateListener implements EMCallStateChangeListener {

    private final VoiceCallActivity activity;

    private VoiceCallStateListener(VoiceCallActivity activity) {
        this.activity = activity;
    }

    public static EMCallStateChangeListener create(VoiceCallActivity activity) {
        return new VoiceCallStateListener(activity);
    }

    @Override
    public void onCallStateChanged(EMCallStateChangeListener.CallState callState,
            EMCallStateChangeListener.CallError error) {
        activity.onCallStateChanged(callState, error);
    }
}
