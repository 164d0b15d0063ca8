package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

/**
 * Click handler that passes every click, with the clicked view, to the play fragment's
 * setSdQuality.
 */
final class BackClickListener implements View.OnClickListener {
    private final EZMonitorPlayFragment fragment;

    private BackClickListener(final EZMonitorPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final EZMonitorPlayFragment fragment) {
        return new BackClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.setSdQuality(view);
    }
}
