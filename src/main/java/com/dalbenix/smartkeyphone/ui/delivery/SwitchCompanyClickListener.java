/*
 * Sends clicks on the view it is attached to into DeliverySwitchCompanyFragment.onBackClick; since
 * the constructor is private, instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

final class SwitchCompanyClickListener implements View.OnClickListener {
    private final DeliverySwitchCompanyFragment fragment;

    private SwitchCompanyClickListener(DeliverySwitchCompanyFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(DeliverySwitchCompanyFragment fragment) {
        return new SwitchCompanyClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
