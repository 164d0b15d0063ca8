/*
 * Click listener holding one shop-home fragment that forwards every click, view included, to the
 * fragment's onClick. It adds no logic of its own.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class ShopHomeClickListener2 implements View.OnClickListener {
    private final ShopHomeFragment fragment;

    private ShopHomeClickListener2(ShopHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ShopHomeFragment fragment) {
        return new ShopHomeClickListener2(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onClick(view);
    }
}
