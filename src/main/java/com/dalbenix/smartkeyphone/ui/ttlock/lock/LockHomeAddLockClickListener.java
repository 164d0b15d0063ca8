/*
 * Routes a click from an add-lock control to one LockHomeFragment fixed at construction. The
 * private constructor makes create, which returns only View.OnClickListener, the sole way to get
 * one.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.view.View;

/**
 * Forwards a click to the fragment's onAddLockClicked.
 */
final class LockHomeAddLockClickListener implements View.OnClickListener {
    private final LockHomeFragment fragment;

    private LockHomeAddLockClickListener(LockHomeFragment lockHomeFragment) {
        this.fragment = lockHomeFragment;
    }

    public static View.OnClickListener create(LockHomeFragment lockHomeFragment) {
        return new LockHomeAddLockClickListener(lockHomeFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onAddLockClicked(view);
    }
}
