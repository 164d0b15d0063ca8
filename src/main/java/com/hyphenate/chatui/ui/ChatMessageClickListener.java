/*
 * Adapts ChatFragment to View.OnClickListener: every click on the view it is set on is passed,
 * with that view, to the fragment's onCopyMessageClick.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class ChatMessageClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    private ChatMessageClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChatFragment fragment) {
        return new ChatMessageClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onCopyMessageClick(view);
    }
}
