/*
 * Wraps the held KeyFragment's onGestureVerified as a Runnable, so the call can be handed to code
 * that only takes a Runnable and run whenever that code decides.
 */
package com.dalbenix.smartkeyphone.ui.home;

final class GestureVerifiedRunnable implements Runnable {
    private final KeyFragment keyFragment;

    private GestureVerifiedRunnable(KeyFragment keyFragment) {
        this.keyFragment = keyFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.keyFragment.onGestureVerified();
    }

    public static Runnable create(KeyFragment keyFragment) {
        return new GestureVerifiedRunnable(keyFragment);
    }
}
