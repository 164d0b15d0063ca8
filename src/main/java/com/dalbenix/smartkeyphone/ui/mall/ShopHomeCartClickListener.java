/*
 * Click listener holding one shop-home fragment that passes each click and its view to the
 * fragment's own onClick, so the handling lives in that method.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class ShopHomeCartClickListener implements View.OnClickListener {
    private final ShopHomeFragment fragment;

    private ShopHomeCartClickListener(ShopHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ShopHomeFragment fragment) {
        return new ShopHomeCartClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onClick(view);
    }
}
