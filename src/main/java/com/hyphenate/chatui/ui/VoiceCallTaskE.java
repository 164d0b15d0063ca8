/*
 * Runnable that calls showNetworkStatus on the stored VoiceCallActivity each time it runs, with no
 * other state.
 */
package com.hyphenate.chatui.ui;

final class VoiceCallTaskE implements Runnable {

    private final VoiceCallActivity activity;

    private VoiceCallTaskE(VoiceCallActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(VoiceCallActivity activity) {
        return new VoiceCallTaskE(activity);
    }

    @Override
    public void run() {
        activity.showNetworkStatus();
    }
}
