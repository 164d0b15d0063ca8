/*
 * Calls IndoorListFragment.onRefreshData when run executes, and each instance is bound to the one
 * fragment passed to the static create factory.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

/**
 * Defers IndoorListFragment.refresh until run, keeping the owner strongly referenced meanwhile.
 */
final class IndoorListRefreshRunnable implements Runnable {

    private final IndoorListFragment owner;

    private IndoorListRefreshRunnable(IndoorListFragment owner) {
        this.owner = owner;
    }

    public static Runnable create(IndoorListFragment owner) {
        return new IndoorListRefreshRunnable(owner);
    }

    @Override
    public void run() {
        owner.onRefreshData();
    }
}
