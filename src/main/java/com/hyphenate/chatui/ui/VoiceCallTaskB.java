/*
 * Runnable that calls refreshNetworkState on the stored VoiceCallActivity each time it runs, with
 * no other state.
 */
package com.hyphenate.chatui.ui;

final class VoiceCallTaskB implements Runnable {

    private final VoiceCallActivity activity;

    private VoiceCallTaskB(VoiceCallActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(VoiceCallActivity activity) {
        return new VoiceCallTaskB(activity);
    }

    @Override
    public void run() {
        activity.refreshNetworkState();
    }
}
