/*
 * Runnable that calls finishTimedOutCall on the stored VideoCallActivity each time it runs; it
 * holds no other state.
 */
package com.hyphenate.chatui.ui;

final class VideoCallReleaseAllTask implements Runnable {

    private final VideoCallActivity activity;

    private VideoCallReleaseAllTask(VideoCallActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(VideoCallActivity activity) {
        return new VideoCallReleaseAllTask(activity);
    }

    @Override
    public void run() {
        activity.finishTimedOutCall();
    }
}
