/*
 * Forwards a click to LockHomeFragment.showAddMenu, passing the clicked view. create is the only
 * way to get one, and each instance holds exactly one fragment.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.view.View;

final class LockHomeScanClickListener implements View.OnClickListener {
    private final LockHomeFragment fragment;

    private LockHomeScanClickListener(LockHomeFragment lockHomeFragment) {
        this.fragment = lockHomeFragment;
    }

    public static View.OnClickListener create(LockHomeFragment lockHomeFragment) {
        return new LockHomeScanClickListener(lockHomeFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.showAddMenu(view);
    }
}
