/*
 * Sends clicks on the view it is attached to into
 * DeliverySwitchAddressFragment.onManageAddressClick; since the constructor is private, instances
 * come only from the create factory.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

final class SwitchAddressClickListener implements View.OnClickListener {
    private final DeliverySwitchAddressFragment fragment;

    private SwitchAddressClickListener(DeliverySwitchAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(DeliverySwitchAddressFragment fragment) {
        return new SwitchAddressClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onManageAddressClick(view);
    }
}
