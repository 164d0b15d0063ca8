/*
 * Forwards clicks on the view it is set on to RecorderVideoActivity.onBackClick, not to a separate
 * confirm handler. Each create call returns a new listener.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class RecorderVideoNoSdCardConfirmListener implements View.OnClickListener {
    private final RecorderVideoActivity activity;

    private RecorderVideoNoSdCardConfirmListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RecorderVideoActivity activity) {
        return new RecorderVideoNoSdCardConfirmListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
