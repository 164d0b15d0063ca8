/*
 * Runnable that calls onCallConnected on the stored VoiceCallActivity each time it runs, with no
 * other state.
 */
package com.hyphenate.chatui.ui;

final class VoiceCallTaskD implements Runnable {

    private final VoiceCallActivity activity;

    private VoiceCallTaskD(VoiceCallActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(VoiceCallActivity activity) {
        return new VoiceCallTaskD(activity);
    }

    @Override
    public void run() {
        activity.onCallConnected();
    }
}
