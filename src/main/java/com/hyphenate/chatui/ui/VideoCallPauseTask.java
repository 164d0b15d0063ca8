/*
 * Runnable that calls abandonFocus on the stored VideoCallActivity each time it runs; it holds no
 * other state.
 */
package com.hyphenate.chatui.ui;

final class VideoCallPauseTask implements Runnable {

    private final VideoCallActivity activity;

    private VideoCallPauseTask(VideoCallActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(VideoCallActivity activity) {
        return new VideoCallPauseTask(activity);
    }

    @Override
    public void run() {
        activity.abandonFocus();
    }
}
