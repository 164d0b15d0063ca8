/*
 * Routes a click to FoundDeviceFragment.onBackClick along with the clicked view. The constructor
 * is private, so create is the only factory, and each listener is bound to one fragment.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.view.View;

final class FoundDeviceClickListener implements View.OnClickListener {
    private final FoundDeviceFragment fragment;

    private FoundDeviceClickListener(FoundDeviceFragment foundDeviceFragment) {
        this.fragment = foundDeviceFragment;
    }

    public static View.OnClickListener create(FoundDeviceFragment foundDeviceFragment) {
        return new FoundDeviceClickListener(foundDeviceFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
