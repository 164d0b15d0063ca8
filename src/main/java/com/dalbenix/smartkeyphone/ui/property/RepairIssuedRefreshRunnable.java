/*
 * Runnable that, when run, asks the repair-issuing fragment to log the state of its photos. It is
 * obtainable only through the static factory.
 */
package com.dalbenix.smartkeyphone.ui.property;

final class RepairIssuedRefreshRunnable implements Runnable {
    private final RepairIssuedFragment fragment;

    private RepairIssuedRefreshRunnable(RepairIssuedFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(RepairIssuedFragment fragment) {
        return new RepairIssuedRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.logPhotoState();
    }
}
