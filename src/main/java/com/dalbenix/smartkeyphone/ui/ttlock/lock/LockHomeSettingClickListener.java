package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.view.View;

/**
 * Despite its name, this forwards a click to the fragment's onAddLockClicked.
 */
final class LockHomeSettingClickListener implements View.OnClickListener {
    private final LockHomeFragment fragment;

    private LockHomeSettingClickListener(LockHomeFragment lockHomeFragment) {
        this.fragment = lockHomeFragment;
    }

    public static View.OnClickListener create(LockHomeFragment lockHomeFragment) {
        return new LockHomeSettingClickListener(lockHomeFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onAddLockClicked(view);
    }
}
