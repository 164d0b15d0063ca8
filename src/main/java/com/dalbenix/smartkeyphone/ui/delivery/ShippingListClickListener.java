/*
 * Sends clicks on the view it is attached to into MyShippingListFragment.onBackClick; since the
 * constructor is private, instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

final class ShippingListClickListener implements View.OnClickListener {
    private final MyShippingListFragment fragment;

    private ShippingListClickListener(MyShippingListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MyShippingListFragment fragment) {
        return new ShippingListClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
