/*
 * Forwards touches on the chat list to the fragment's onListTouch. The boolean it returns decides
 * whether Android treats the touch as consumed.
 */
package com.hyphenate.chatui.ui;

import android.view.MotionEvent;
import android.view.View;

final class ChatTouchListener implements View.OnTouchListener {
    private final BaseChatFragment fragment;

    private ChatTouchListener(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(BaseChatFragment fragment) {
        return new ChatTouchListener(fragment);
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        return this.fragment.onListTouch(v, motionEvent);
    }
}
