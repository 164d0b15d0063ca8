/*
 * Each create call returns a new listener bound to one ChatFragment, which it keeps for as long as
 * it lives; every click reaches onForwardMessageClick unfiltered.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * Hands a click to the fragment's onForwardMessageClick with the clicked view.
 */
final class ChatForwardMessageClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    private ChatForwardMessageClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChatFragment fragment) {
        return new ChatForwardMessageClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onForwardMessageClick(view);
    }
}
