/*
 * Click listener that forwards every click to onBackClick on the MyCouponFragment it was created
 * with; instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.coupon;

import android.view.View;

final class MyCouponClickListener implements View.OnClickListener {
    private final MyCouponFragment fragment;

    private MyCouponClickListener(MyCouponFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MyCouponFragment fragment) {

        return new MyCouponClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onBackClick(v);
    }
}
