/*
 * Runnable that, when run, calls resetLockStatus on the LockManageFragment given to create, so
 * that call can be handed to anything that takes a Runnable.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

final class LockManageRunner implements Runnable {
    public static Runnable create(LockManageFragment fragment){
        return new LockManageRunner(fragment);
    }

    private final LockManageFragment fragment;

    private LockManageRunner(LockManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.resetLockStatus();
    }
}
