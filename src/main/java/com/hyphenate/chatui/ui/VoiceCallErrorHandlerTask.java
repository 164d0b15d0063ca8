/*
 * Runnable that binds one CallError at create time and passes it to
 * VoiceCallActivity.showCallErrorHint when run, so each error to show needs a new task.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.chat.EMCallStateChangeListener;

final class VoiceCallErrorHandlerTask implements Runnable {

    private final VoiceCallActivity activity;
    private final EMCallStateChangeListener.CallError error;

    private VoiceCallErrorHandlerTask(VoiceCallActivity activity,
            EMCallStateChangeListener.CallError error) {
        this.activity = activity;
        this.error = error;
    }

    public static Runnable create(VoiceCallActivity activity,
            EMCallStateChangeListener.CallError error) {
        return new VoiceCallErrorHandlerTask(activity, error);
    }

    @Override
    public void run() {
        // error is whatever create received, null included; no check is made here.
        activity.showCallErrorHint(error);
    }
}
