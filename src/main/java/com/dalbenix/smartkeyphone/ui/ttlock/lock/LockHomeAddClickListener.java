package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.view.View;

/**
 * Despite its name, this forwards a click to the fragment's onBackClicked.
 */
final class LockHomeAddClickListener implements View.OnClickListener {
    private final LockHomeFragment fragment;

    private LockHomeAddClickListener(LockHomeFragment lockHomeFragment) {
        this.fragment = lockHomeFragment;
    }

    public static View.OnClickListener create(LockHomeFragment lockHomeFragment) {
        return new LockHomeAddClickListener(lockHomeFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClicked(view);
    }
}
