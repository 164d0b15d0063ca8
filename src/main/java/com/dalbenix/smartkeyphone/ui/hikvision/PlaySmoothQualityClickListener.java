/*
 * Click listener that forwards the clicked view to the play fragment's setSmoothQuality; each
 * click leads to one call, with no check on the current quality setting.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

final class PlaySmoothQualityClickListener implements View.OnClickListener {
    private final EZMonitorPlayFragment fragment;

    private PlaySmoothQualityClickListener(final EZMonitorPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final EZMonitorPlayFragment fragment) {
        return new PlaySmoothQualityClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.setSmoothQuality(view);
    }
}
