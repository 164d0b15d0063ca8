/*
 * Click listener that forwards the clicked view to the play fragment's setSdQuality; each click
 * leads to one call, with no check on the current quality.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

final class PlaySdQualityClickListener implements View.OnClickListener {
    private final EZMonitorPlayFragment fragment;

    private PlaySdQualityClickListener(final EZMonitorPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final EZMonitorPlayFragment fragment) {
        return new PlaySdQualityClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.setSdQuality(view);
    }
}
