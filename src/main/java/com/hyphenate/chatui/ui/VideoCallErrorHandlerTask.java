/*
 * Runnable that binds one CallError at create time and passes it to
 * VideoCallActivity.showCallErrorText when run, so each error to show needs a new task.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.chat.EMCallStateChangeListener;

final class VideoCallErrorHandlerTask implements Runnable {

    private final VideoCallActivity activity;
    private final EMCallStateChangeListener.CallError error;

    private VideoCallErrorHandlerTask(VideoCallActivity activity,
            EMCallStateChangeListener.CallError error) {
        this.activity = activity;
        this.error = error;
    }

    public static Runnable create(VideoCallActivity activity,
            EMCallStateChangeListener.CallError error) {
        return new VideoCallErrorHandlerTask(activity, error);
    }

    @Override
    public void run() {
        // error is whatever create received, null included; no check is made here.
        activity.showCallErrorText(error);
    }
}
