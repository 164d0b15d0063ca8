/*
 * Sends clicks on the view it is attached to into DeliveryManageAddressFragment.onBackClicked;
 * since the constructor is private, instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

final class ManageAddressClickListener implements View.OnClickListener {
    private final DeliveryManageAddressFragment fragment;

    private ManageAddressClickListener(DeliveryManageAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(DeliveryManageAddressFragment fragment) {
        return new ManageAddressClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClicked(view);
    }
}
