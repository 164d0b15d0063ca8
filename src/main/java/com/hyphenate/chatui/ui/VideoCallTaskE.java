/*
 * Runnable that calls onCallStarted on the stored VideoCallActivity each time it runs, with no
 * other state.
 */
package com.hyphenate.chatui.ui;

final class VideoCallTaskE implements Runnable {

    private final VideoCallActivity activity;

    private VideoCallTaskE(VideoCallActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(VideoCallActivity activity) {
        return new VideoCallTaskE(activity);
    }

    @Override
    public void run() {
        activity.onCallStarted();
    }
}
