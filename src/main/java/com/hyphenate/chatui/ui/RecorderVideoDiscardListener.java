/*
 * Forwards clicks to RecorderVideoActivity.onDiscardClick, so the view it is set on discards the
 * recording. Each create call gives a new listener.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class RecorderVideoDiscardListener implements View.OnClickListener {
    private final RecorderVideoActivity activity;

    private RecorderVideoDiscardListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RecorderVideoActivity activity) {
        return new RecorderVideoDiscardListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onDiscardClick(view);
    }
}
