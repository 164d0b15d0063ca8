/*
 * Runnable that calls playOutgoingRingtone on the stored VideoCallActivity each time it runs; it
 * holds no other state.
 */
package com.hyphenate.chatui.ui;

final class VideoCallReleaseTask implements Runnable {

    private final VideoCallActivity activity;

    private VideoCallReleaseTask(VideoCallActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(VideoCallActivity activity) {
        return new VideoCallReleaseTask(activity);
    }

    @Override
    public void run() {
        activity.playOutgoingRingtone();
    }
}
