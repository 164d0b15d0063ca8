/*
 * Sends clicks on the view it is attached to into DeliverySwitchAddressFragment.onBackClick; since
 * the constructor is private, instances come only from the create factory.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

final class SwitchAddressBackClickListener implements View.OnClickListener {
    private final DeliverySwitchAddressFragment fragment;

    private SwitchAddressBackClickListener(DeliverySwitchAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(DeliverySwitchAddressFragment fragment) {
        return new SwitchAddressBackClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
