/*
 * Runnable that calls playOutgoingRingtone on the stored VoiceCallActivity each time it runs, with
 * no other state.
 */
package com.hyphenate.chatui.ui;

final class VoiceCallTaskA implements Runnable {

    private final VoiceCallActivity activity;

    private VoiceCallTaskA(VoiceCallActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(VoiceCallActivity activity) {
        return new VoiceCallTaskA(activity);
    }

    @Override
    public void run() {
        activity.playOutgoingRingtone();
    }
}
