package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

/**
 * Forwards search clicks to the fragment; instances are made only through create().
 */
final class ShopHomeSearchClickListener implements View.OnClickListener {
    private final ShopHomeFragment fragment;

    private ShopHomeSearchClickListener(ShopHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ShopHomeFragment fragment) {
        return new ShopHomeSearchClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onClick(view);
    }
}
