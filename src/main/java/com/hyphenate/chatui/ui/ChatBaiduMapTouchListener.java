/*
 * Shares one stateless touch listener through getInstance; onTouch always returns false, so it
 * never consumes an event and the view's normal touch handling runs.
 */
package com.hyphenate.chatui.ui;

import android.view.MotionEvent;
import android.view.View;

final class ChatBaiduMapTouchListener implements View.OnTouchListener {
    private static final ChatBaiduMapTouchListener INSTANCE = new ChatBaiduMapTouchListener();

    private ChatBaiduMapTouchListener() {
    }

    public static View.OnTouchListener getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
