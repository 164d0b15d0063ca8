/*
 * AppBarLayout offset listener that forwards the layout and each new vertical offset to
 * onAppBarOffsetChanged on the fragment. AppBarLayout reports an offset of zero when fully
 * expanded and a negative offset as it collapses.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.support.design.widget.AppBarLayout;

final class ShopHomeOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    private final ShopHomeFragment fragment;

    private ShopHomeOffsetChangedListener(ShopHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBarLayout.OnOffsetChangedListener create(ShopHomeFragment fragment) {
        return new ShopHomeOffsetChangedListener(fragment);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        fragment.onAppBarOffsetChanged(appBarLayout, verticalOffset);
    }
}
