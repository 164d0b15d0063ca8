/*
 * Sends clicks on its view to LockHomeFragment.onSettingGatewayClicked, passing the view.
 * Instances are built only through create, and each keeps a single fragment reference.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.view.View;

final class LockHomeItemClickListener implements View.OnClickListener {
    private final LockHomeFragment fragment;

    private LockHomeItemClickListener(LockHomeFragment lockHomeFragment) {
        this.fragment = lockHomeFragment;
    }

    public static View.OnClickListener create(LockHomeFragment lockHomeFragment) {
        return new LockHomeItemClickListener(lockHomeFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onSettingGatewayClicked(view);
    }
}
