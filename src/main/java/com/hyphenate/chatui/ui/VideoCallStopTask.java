/*
 * Runnable that calls showNetworkNormal on the stored VideoCallActivity each time it runs; it
 * holds no other state.
 */
package com.hyphenate.chatui.ui;

final class VideoCallStopTask implements Runnable {

    private final VideoCallActivity activity;

    private VideoCallStopTask(VideoCallActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(VideoCallActivity activity) {
        return new VideoCallStopTask(activity);
    }

    @Override
    public void run() {
        activity.showNetworkNormal();
    }
}
