package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to the chat fragment's settings handler.
 */
final class ChatFragmentThirdClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    private ChatFragmentThirdClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChatFragment fragment) {
        return new ChatFragmentThirdClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onSettingsClick(v);
    }
}
