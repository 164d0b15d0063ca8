/*
 * Forwards each click, with the clicked view, to the fragment's onConfirmClick; instances come
 * only from create, since the constructor is private, and the fragment reference never changes.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class ChatContactFragmentClickListener implements View.OnClickListener {
    private final ChatContactFragment fragment;

    private ChatContactFragmentClickListener(ChatContactFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChatContactFragment fragment) {
        return new ChatContactFragmentClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onConfirmClick(v);
    }
}
