/*
 * Lets a PopupWindow's dismissal call the activity's resetWindowAlpha; it holds only the activity
 * and makes that one call on each onDismiss, with no checks of its own.
 */
package com.hyphenate.chatui.ui;

import android.widget.PopupWindow;

final class ChatBaiduMapDismissListener implements PopupWindow.OnDismissListener {
    private final ChatBaiduMapActivity activity;

    private ChatBaiduMapDismissListener(ChatBaiduMapActivity activity) {
        this.activity = activity;
    }

    public static PopupWindow.OnDismissListener create(ChatBaiduMapActivity activity) {
        return new ChatBaiduMapDismissListener(activity);
    }

    @Override
    public void onDismiss() {
        activity.resetWindowAlpha();
    }
}
