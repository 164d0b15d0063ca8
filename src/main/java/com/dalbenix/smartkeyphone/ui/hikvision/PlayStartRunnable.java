package com.dalbenix.smartkeyphone.ui.hikvision;

/**
 * Runnable that calls the play fragment's startLocalRecord each time it runs.
 */
final class PlayStartRunnable implements Runnable {
    private final EZMonitorPlayFragment fragment;

    private PlayStartRunnable(final EZMonitorPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final EZMonitorPlayFragment fragment) {
        return new PlayStartRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.startLocalRecord();
    }
}
