/*
 * Sends clicks on the view it is attached to into DeliveryUpdateAddressFragment.onBackClicked;
 * since the constructor is private, instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

final class UpdateAddressClickListener implements View.OnClickListener {
    private final DeliveryUpdateAddressFragment fragment;

    private UpdateAddressClickListener(DeliveryUpdateAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(DeliveryUpdateAddressFragment fragment) {
        return new UpdateAddressClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClicked(view);
    }
}
