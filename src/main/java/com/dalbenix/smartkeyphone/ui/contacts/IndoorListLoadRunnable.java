package com.dalbenix.smartkeyphone.ui.contacts;

/**
 * Defers IndoorListFragment.load until run, keeping the owner strongly referenced until then.
 */
final class IndoorListLoadRunnable implements Runnable {

    private final IndoorListFragment owner;

    private IndoorListLoadRunnable(IndoorListFragment owner) {
        this.owner = owner;
    }

    public static Runnable create(IndoorListFragment owner) {
        return new IndoorListLoadRunnable(owner);
    }

    @Override
    public void run() {
        owner.onRefreshData();
    }
}
