/*
 * Runnable that fixes two strings at create time and hands them to
 * VideoCallActivity.sendWakeupPush when run.
 */
package com.hyphenate.chatui.ui;

final class VideoCallNamesTask implements Runnable {

    private final VideoCallActivity activity;
    private final String first;
    private final String second;

    private VideoCallNamesTask(VideoCallActivity activity, String first,
            String second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    public static Runnable create(VideoCallActivity activity, String first,
            String second) {
        return new VideoCallNamesTask(activity, first, second);
    }

    @Override
    public void run() {
        // The arguments go in the order given to create, so swapping them at create time swaps
        // them in this call.
        activity.sendWakeupPush(first, second);
    }
}
