/*
 * Wraps the held KeyFragment's onShakeVerified as a Runnable, so the call can be handed to code
 * that only takes a Runnable and run when it decides.
 */
package com.dalbenix.smartkeyphone.ui.home;

final class ShakeVerifiedRunnable implements Runnable {
    private final KeyFragment keyFragment;

    private ShakeVerifiedRunnable(KeyFragment keyFragment) {
        this.keyFragment = keyFragment;
    }
    @Override // java.lang.Runnable
    public void run() {
        this.keyFragment.onShakeVerified();
    }

    public static Runnable create(KeyFragment keyFragment) {
        return new ShakeVerifiedRunnable(keyFragment);
    }
}
