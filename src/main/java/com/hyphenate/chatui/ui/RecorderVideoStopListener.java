/*
 * Forwards clicks to RecorderVideoActivity.onConfirmClick, not to a handler named for stopping.
 * Each create call returns a new listener.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class RecorderVideoStopListener implements View.OnClickListener {
    private final RecorderVideoActivity activity;

    private RecorderVideoStopListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RecorderVideoActivity activity) {
        return new RecorderVideoStopListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onConfirmClick(view);
    }
}
