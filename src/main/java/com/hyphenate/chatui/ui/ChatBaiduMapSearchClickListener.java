package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to the activity's showSearchPopup; nothing is
 * filtered here.
 */
final class ChatBaiduMapSearchClickListener implements View.OnClickListener {
    private final ChatBaiduMapActivity activity;

    private ChatBaiduMapSearchClickListener(ChatBaiduMapActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ChatBaiduMapActivity activity) {
        return new ChatBaiduMapSearchClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.showSearchPopup(v);
    }
}
