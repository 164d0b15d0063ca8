/*
 * Runnable that calls onGateCallEnded on the stored VideoCallActivity each time it runs; it holds
 * no other state.
 */
package com.hyphenate.chatui.ui;

final class VideoCallCleanupTask implements Runnable {

    private final VideoCallActivity activity;

    private VideoCallCleanupTask(VideoCallActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(VideoCallActivity activity) {
        return new VideoCallCleanupTask(activity);
    }

    @Override
    public void run() {
        activity.onGateCallEnded();
    }
}
