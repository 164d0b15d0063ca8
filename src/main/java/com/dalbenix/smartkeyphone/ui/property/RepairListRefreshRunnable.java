/*
 * Deferred task that calls startRefreshing on the repair list fragment; RepairListFragment posts
 * it with a one-second delay after a refresh event.
 */
package com.dalbenix.smartkeyphone.ui.property;

final class RepairListRefreshRunnable implements Runnable {
    private final RepairListFragment fragment;

    private RepairListRefreshRunnable(RepairListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(RepairListFragment fragment) {
        return new RepairListRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.startRefreshing();
    }
}
