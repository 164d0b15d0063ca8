/*
 * Runnable that calls showConnected on the stored VideoCallActivity each time it runs, with no
 * other state.
 */
package com.hyphenate.chatui.ui;

final class VideoCallTaskD implements Runnable {

    private final VideoCallActivity activity;

    private VideoCallTaskD(VideoCallActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(VideoCallActivity activity) {
        return new VideoCallTaskD(activity);
    }

    @Override
    public void run() {
        activity.showConnected();
    }
}
