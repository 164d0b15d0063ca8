/*
 * Click listener holding one issued-order fragment that sends every click and its view to
 * onBackClick. Instances are built only through the static create factory.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class ShopIssuedOrderClickListener implements View.OnClickListener {
    private final ShopIssuedOrderFragment fragment;

    private ShopIssuedOrderClickListener(ShopIssuedOrderFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ShopIssuedOrderFragment fragment) {
        return new ShopIssuedOrderClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
