/*
 * Forwards clicks to RecorderVideoActivity.onSendButtonClick, so the view it is set on sends the
 * recorded video. Each create call gives a new listener.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class RecorderVideoSendListener implements View.OnClickListener {
    private final RecorderVideoActivity activity;

    private RecorderVideoSendListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RecorderVideoActivity activity) {
        return new RecorderVideoSendListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onSendButtonClick(view);
    }
}
