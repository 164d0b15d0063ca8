package com.dalbenix.smartkeyphone.ui.contacts;

/**
 * Defers IndoorListHandler.load until run, keeping the owner strongly referenced until then.
 */
final class IndoorListLoadRunnable implements Runnable {

    private final IndoorListHandler owner;

    private IndoorListLoadRunnable(IndoorListHandler owner) {
        this.owner = owner;
    }

    public static Runnable create(IndoorListHandler owner) {
        return new IndoorListLoadRunnable(owner);
    }

    @Override
    public void run() {
        owner.load();
    }
}
