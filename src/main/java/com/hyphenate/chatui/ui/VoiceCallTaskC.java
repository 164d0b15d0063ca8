/*
 * Runnable that calls showConnectedHint on the stored VoiceCallActivity each time it runs, with no
 * other state.
 */
package com.hyphenate.chatui.ui;

final class VoiceCallTaskC implements Runnable {

    private final VoiceCallActivity activity;

    private VoiceCallTaskC(VoiceCallActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(VoiceCallActivity activity) {
        return new VoiceCallTaskC(activity);
    }

    @Override
    public void run() {
        activity.showConnectedHint();
    }
}
