/*
 * Sends clicks on the view it is attached to into MyShippingDetailsFragment.onBackClick; since the
 * constructor is private, instances come only from the create factory.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

final class ShippingDetailsClickListener implements View.OnClickListener {
    private final MyShippingDetailsFragment fragment;

    private ShippingDetailsClickListener(MyShippingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MyShippingDetailsFragment fragment) {
        return new com.dalbenix.smartkeyphone.ui.delivery.ShippingDetailsClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
