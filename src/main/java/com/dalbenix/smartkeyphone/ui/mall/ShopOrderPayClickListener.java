/*
 * Click listener tied to one order-pay fragment that forwards each click and its view to
 * onBackClick. Construction goes only through create.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class ShopOrderPayClickListener implements View.OnClickListener {
    private final ShopOrderPayFragment fragment;

    private ShopOrderPayClickListener(ShopOrderPayFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ShopOrderPayFragment fragment) {
        return new ShopOrderPayClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
