package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

/**
 * Click handler that passes every click, with the clicked view, to the home fragment's
 * onAddClick.
 */
final class HomeAddClickListener implements View.OnClickListener {
    private final EZMonitorHomeFragment fragment;

    private HomeAddClickListener(final EZMonitorHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final EZMonitorHomeFragment fragment) {
        return new HomeAddClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onAddClick(view);
    }
}
