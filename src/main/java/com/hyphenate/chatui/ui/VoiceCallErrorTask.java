/*
 * Runnable that binds one CallError at create time and passes it to VoiceCallActivity.onCallError
 * when run, whereas VoiceCallErrorHandlerTask calls showCallErrorHint.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.chat.EMCallStateChangeListener;

final class VoiceCallErrorTask implements Runnable {

    private final VoiceCallActivity activity;
    private final EMCallStateChangeListener.CallError error;

    private VoiceCallErrorTask(VoiceCallActivity activity,
            EMCallStateChangeListener.CallError error) {
        this.activity = activity;
        this.error = error;
    }

    public static Runnable create(VoiceCallActivity activity,
            EMCallStateChangeListener.CallError error) {
        return new VoiceCallErrorTask(activity, error);
    }

    @Override
    public void run() {
        // error is passed on exactly as create received it.
        activity.onCallError(error);
    }
}
