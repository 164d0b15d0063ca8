/*
 * Forwards a click on the recharge title bar's left area to RechargeFragment.onBackClicked;
 * instances come only from create, and each one holds the fragment it calls.
 */
package com.dalbenix.smartkeyphone.ui.recharge;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private final RechargeFragment fragment;

    private BackClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RechargeFragment fragment) {
        return new BackClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onBackClicked(v);
    }
}
