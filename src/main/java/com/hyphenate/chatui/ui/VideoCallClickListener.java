/*
 * Click listener that passes every click, with its view, to VideoCallActivity.hangUp; it is built
 * only through create, since the constructor is private.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class VideoCallClickListener implements View.OnClickListener {

    private final VideoCallActivity activity;

    private VideoCallClickListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(VideoCallActivity activity) {
        return new VideoCallClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.hangUp(view);
    }
}
