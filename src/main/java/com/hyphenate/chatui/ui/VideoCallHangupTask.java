/*
 * Runnable that calls showNetworkDisconnected on the stored VideoCallActivity each time it runs;
 * it holds no other state.
 */
package com.hyphenate.chatui.ui;

final class VideoCallHangupTask implements Runnable {

    private final VideoCallActivity activity;

    private VideoCallHangupTask(VideoCallActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(VideoCallActivity activity) {
        return new VideoCallHangupTask(activity);
    }

    @Override
    public void run() {
        activity.showNetworkDisconnected();
    }
}
