/*
 * Wraps the held KeyFragment's onOpenDoorFailed as a Runnable, so the call can be handed to code
 * that only takes a Runnable and run when it decides.
 */
package com.dalbenix.smartkeyphone.ui.home;

final class OpenDoorFailedRunnable implements Runnable {
    private final KeyFragment keyFragment;

    private OpenDoorFailedRunnable(KeyFragment keyFragment) {
        this.keyFragment = keyFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.keyFragment.onOpenDoorFailed();
    }

    public static Runnable create(KeyFragment keyFragment) {
        return new OpenDoorFailedRunnable(keyFragment);
    }
}
