package com.dalbenix.smartkeyphone.ui.contacts;

/**
 * Defers IndoorListHandler.refresh until run, keeping the owner strongly referenced meanwhile.
 */
final class IndoorListRefreshRunnable implements Runnable {

    private final IndoorListHandler owner;

    private IndoorListRefreshRunnable(IndoorListHandler owner) {
        this.owner = owner;
    }

    public static Runnable create(IndoorListHandler owner) {
        return new IndoorListRefreshRunnable(owner);
    }

    @Override
    public void run() {
        owner.refresh();
    }
}
