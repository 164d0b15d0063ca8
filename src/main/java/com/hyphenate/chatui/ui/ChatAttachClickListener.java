package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * Hands a click to the fragment's onForwardMessageClick with the clicked view.
 */
final class ChatAttachClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    private ChatAttachClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChatFragment fragment) {
        return new ChatAttachClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onForwardMessageClick(view);
    }
}
