package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * Forwards clicks to the activity's onSendButtonClick; create returns a new listener on each call.
 */
final class RecorderVideoSwitchListener implements View.OnClickListener {
    private final RecorderVideoActivity activity;

    private RecorderVideoSwitchListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RecorderVideoActivity activity) {
        return new RecorderVideoSwitchListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onSendButtonClick(view);
    }
}
