/*
 * Runnable that calls updateNetworkState on the stored VoiceCallActivity each time it runs; it
 * holds no other state.
 */
package com.hyphenate.chatui.ui;

final class VoiceCallReleaseTask implements Runnable {

    private final VoiceCallActivity activity;

    private VoiceCallReleaseTask(VoiceCallActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(VoiceCallActivity activity) {
        return new VoiceCallReleaseTask(activity);
    }

    @Override
    public void run() {
        activity.updateNetworkState();
    }
}
