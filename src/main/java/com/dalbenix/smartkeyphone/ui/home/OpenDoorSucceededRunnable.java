/*
 * Wraps the held KeyFragment's onOpenDoorSucceeded as a Runnable, so the call can be handed to
 * code that only takes a Runnable and run when that code decides.
 */
package com.dalbenix.smartkeyphone.ui.home;

final class OpenDoorSucceededRunnable implements Runnable {
    private final KeyFragment keyFragment;

    private OpenDoorSucceededRunnable(KeyFragment keyFragment) {
        this.keyFragment = keyFragment;
    }
    @Override // java.lang.Runnable
    public void run() {
        this.keyFragment.onOpenDoorSucceeded();
    }

    public static Runnable create(KeyFragment keyFragment) {
        return new OpenDoorSucceededRunnable(keyFragment);
    }
}
