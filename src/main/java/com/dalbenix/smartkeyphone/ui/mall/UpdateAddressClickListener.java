/*
 * Click listener holding one address-update fragment that passes every click and its view to
 * onBackClick. Instances come only from the static create factory.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class UpdateAddressClickListener implements View.OnClickListener {
    private final UpdateDeliveryAddressFragment fragment;

    private UpdateAddressClickListener(UpdateDeliveryAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UpdateDeliveryAddressFragment fragment) {
        return new UpdateAddressClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
