/*
 * Runnable that calls the play fragment's startLocalRecord; the thread it runs on is decided by
 * whatever posts or schedules it.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

final class PlayLocalRecordRunnable implements Runnable {
    private final EZMonitorPlayFragment fragment;

    private PlayLocalRecordRunnable(final EZMonitorPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final EZMonitorPlayFragment fragment) {
        return new PlayLocalRecordRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.startLocalRecord();
    }
}
