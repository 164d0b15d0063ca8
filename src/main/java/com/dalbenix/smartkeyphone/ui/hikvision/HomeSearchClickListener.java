/*
 * Click listener that passes each click, with the clicked view, to the home fragment's
 * onSearchClick; instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

final class HomeSearchClickListener implements View.OnClickListener {
    private final EZMonitorHomeFragment fragment;

    private HomeSearchClickListener(final EZMonitorHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final EZMonitorHomeFragment fragment) {
        return new HomeSearchClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onSearchClick(view);
    }
}
