/*
 * Turns each click into a call to the activity's dismissSearchPopup with the clicked view; the
 * private constructor leaves create as the only way to build it.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class ChatBaiduMapClickListener implements View.OnClickListener {
    private final ChatBaiduMapActivity activity;

    private ChatBaiduMapClickListener(ChatBaiduMapActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ChatBaiduMapActivity activity) {
        return new ChatBaiduMapClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.dismissSearchPopup(v);
    }
}
