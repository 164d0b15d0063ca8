/*
 * Click listener bound to one shop-home fragment. Each click is routed to the fragment's general
 * onClick with the clicked view, where the real handling happens.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class ShopHomeCategoryClickListener implements View.OnClickListener {
    private final ShopHomeFragment fragment;

    private ShopHomeCategoryClickListener(ShopHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ShopHomeFragment fragment) {
        return new ShopHomeCategoryClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onClick(view);
    }
}
