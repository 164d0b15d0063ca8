/*
 * Runnable that makes the leave-message fragment refresh its photo list when run. It is obtainable
 * only through the static factory.
 */
package com.dalbenix.smartkeyphone.ui.property;

final class LeaveMessageRefreshRunnable implements Runnable {
    private final LeaveMessageFragment fragment;

    private LeaveMessageRefreshRunnable(LeaveMessageFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(LeaveMessageFragment fragment) {
        return new LeaveMessageRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.refreshPhotoList();
    }
}
