/*
 * Turns a click into a call to ChangePeriodFragment.onConfirmClick, passing the clicked view
 * through unchanged. Instances come only from create because the constructor is private, and each
 * holds one fragment.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.view.View;

final class ChangePeriodClickListener implements View.OnClickListener {
    private final ChangePeriodFragment fragment;

    private ChangePeriodClickListener(ChangePeriodFragment changePeriodFragment) {
        this.fragment = changePeriodFragment;
    }

    public static View.OnClickListener create(ChangePeriodFragment changePeriodFragment) {
        return new ChangePeriodClickListener(changePeriodFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onConfirmClick(view);
    }
}
