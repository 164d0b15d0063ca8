package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

/**
 * Click handler that passes every click, with the clicked view, to the play fragment's
 * setHdQuality.
 */
final class PlayPauseClickListener implements View.OnClickListener {
    private final EZMonitorPlayFragment fragment;

    private PlayPauseClickListener(final EZMonitorPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final EZMonitorPlayFragment fragment) {
        return new PlayPauseClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.setHdQuality(view);
    }
}
