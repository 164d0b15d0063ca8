/*
 * Runnable that calls the play fragment's saveScreenshot; the thread it runs on is decided by
 * whatever posts or schedules it.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

final class PlayScreenshotRunnable implements Runnable {
    private final EZMonitorPlayFragment fragment;

    private PlayScreenshotRunnable(final EZMonitorPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final EZMonitorPlayFragment fragment) {
        return new PlayScreenshotRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.saveScreenshot();
    }
}
