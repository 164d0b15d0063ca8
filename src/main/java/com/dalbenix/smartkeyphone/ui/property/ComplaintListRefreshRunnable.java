/*
 * Runnable that tells the complaint list fragment to start refreshing when run. Its private
 * constructor leaves the static factory as the only way to create it.
 */
package com.dalbenix.smartkeyphone.ui.property;

final class ComplaintListRefreshRunnable implements Runnable {
    private final ComplaintListFragment fragment;

    private ComplaintListRefreshRunnable(ComplaintListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(ComplaintListFragment fragment) {
        return new ComplaintListRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.startRefreshing();
    }
}
