/*
 * Forwards clicks to RecorderVideoActivity.onCloseClick, so the view it is set on closes the
 * recorder. Each create call gives a new listener.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class RecorderVideoBackListener implements View.OnClickListener {
    private final RecorderVideoActivity activity;

    private RecorderVideoBackListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RecorderVideoActivity activity) {
        return new RecorderVideoBackListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onCloseClick(view);
    }
}
