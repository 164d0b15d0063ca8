package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to the chat fragment's voice-call handler.
 */
final class ChatFragmentSecondClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    private ChatFragmentSecondClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChatFragment fragment) {
        return new ChatFragmentSecondClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onVoiceCallClick(v);
    }
}
