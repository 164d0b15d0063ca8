package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * Forwards clicks to the activity's onFinishClick; create returns a new listener on each call.
 */
final class RecorderVideoSaveListener implements View.OnClickListener {
    private final RecorderVideoActivity activity;

    private RecorderVideoSaveListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RecorderVideoActivity activity) {
        return new RecorderVideoSaveListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onFinishClick(view);
    }
}
