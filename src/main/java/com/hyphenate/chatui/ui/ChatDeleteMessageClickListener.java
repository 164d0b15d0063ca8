/*
 * Each create call returns a new listener bound to one ChatFragment; a click passes the clicked
 * view straight to onDeleteMessageClick, with nothing filtered or checked here.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * Hands a click to the fragment's onDeleteMessageClick.
 */
final class ChatDeleteMessageClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    private ChatDeleteMessageClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChatFragment fragment) {
        return new ChatDeleteMessageClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onDeleteMessageClick(view);
    }
}
