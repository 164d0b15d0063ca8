/*
 * Relays each AppBarLayout offset change to the LifeFragment passed to create, which does the
 * actual handling; instances come only from the static factory.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.support.design.widget.AppBarLayout;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    private final LifeFragment fragment;

    private AppBarOffsetListener(LifeFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBarLayout.OnOffsetChangedListener create(LifeFragment fragment) {
        return new AppBarOffsetListener(fragment);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is passed through unchanged.
        fragment.onAppBarOffsetChanged(appBarLayout, verticalOffset);
    }
}
