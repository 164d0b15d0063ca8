package com.dalbenix.smartkeyphone.ui.home;

/**
 * Calls onShakeVerified on whatever thread runs it. The fragment stays reachable until this
 * runnable is released.
 */
final class KeyFragmentRefreshRunnable implements Runnable {
    private final KeyFragment keyFragment;

    private KeyFragmentRefreshRunnable(KeyFragment keyFragment) {
        this.keyFragment = keyFragment;
    }
    @Override // java.lang.Runnable
    public void run() {
        this.keyFragment.onShakeVerified();
    }

    public static Runnable create(KeyFragment keyFragment) {
        return new KeyFragmentRefreshRunnable(keyFragment);
    }
}
