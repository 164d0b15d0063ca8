/*
 * Forwards a click on the view it is attached to into ChangePeriodFragment.onBackClick, passing
 * the clicked view along. The only listener comes from create, and it keeps one fragment for its
 * whole lifetime.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.view.View;

final class ChangePeriodBackClickListener implements View.OnClickListener {
    private final ChangePeriodFragment fragment;

    private ChangePeriodBackClickListener(ChangePeriodFragment changePeriodFragment) {
        this.fragment = changePeriodFragment;
    }

    public static View.OnClickListener create(ChangePeriodFragment changePeriodFragment) {
        return new ChangePeriodBackClickListener(changePeriodFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
