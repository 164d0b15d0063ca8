package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * Hands a click to the fragment's onDeleteMessageClick, whatever the class name suggests.
 */
final class ChatVoiceClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    private ChatVoiceClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChatFragment fragment) {
        return new ChatVoiceClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onDeleteMessageClick(view);
    }
}
