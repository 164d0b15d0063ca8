/*
 * Runnable that calls showMutualConnected on the stored VideoCallActivity each time it runs, with
 * no other state.
 */
package com.hyphenate.chatui.ui;

final class VideoCallTaskC implements Runnable {

    private final VideoCallActivity activity;

    private VideoCallTaskC(VideoCallActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(VideoCallActivity activity) {
        return new VideoCallTaskC(activity);
    }

    @Override
    public void run() {
        activity.showMutualConnected();
    }
}
