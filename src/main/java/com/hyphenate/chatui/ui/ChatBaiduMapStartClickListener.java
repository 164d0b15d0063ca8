package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to the activity's send handler; nothing is filtered
 * here.
 */
final class ChatBaiduMapStartClickListener implements View.OnClickListener {
    private final ChatBaiduMapActivity activity;

    private ChatBaiduMapStartClickListener(ChatBaiduMapActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ChatBaiduMapActivity activity) {
        return new ChatBaiduMapStartClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.showSearchPopup(v);
    }
}
