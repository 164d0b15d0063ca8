package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * Forwards each click to the activity's back handler and keeps a reference to the
 * activity.
 */
final class ChatBaiduMapSecondaryClickListener implements View.OnClickListener {
    private final ChatBaiduMapActivity activity;

    private ChatBaiduMapSecondaryClickListener(ChatBaiduMapActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ChatBaiduMapActivity activity) {
        return new ChatBaiduMapSecondaryClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
