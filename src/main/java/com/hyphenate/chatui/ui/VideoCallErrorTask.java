/*
 * Runnable that binds one CallError at create time and passes it to VideoCallActivity.onCallError
 * when run, whereas VideoCallErrorHandlerTask calls showCallErrorText.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.chat.EMCallStateChangeListener;

final class VideoCallErrorTask implements Runnable {

    private final VideoCallActivity activity;
    private final EMCallStateChangeListener.CallError error;

    private VideoCallErrorTask(VideoCallActivity activity,
            EMCallStateChangeListener.CallError error) {
        this.activity = activity;
        this.error = error;
    }

    public static Runnable create(VideoCallActivity activity,
            EMCallStateChangeListener.CallError error) {
        return new VideoCallErrorTask(activity, error);
    }

    @Override
    public void run() {
        // error is passed on exactly as create received it.
        activity.onCallError(error);
    }
}
