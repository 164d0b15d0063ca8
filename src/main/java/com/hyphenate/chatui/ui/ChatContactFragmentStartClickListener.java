/*
 * Forwards each click, with the clicked view, to the fragment's onBackClick; nothing else happens
 * on the click, and create is the only way to build one.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class ChatContactFragmentStartClickListener implements View.OnClickListener {
    private final ChatContactFragment fragment;

    private ChatContactFragmentStartClickListener(ChatContactFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChatContactFragment fragment) {
        return new ChatContactFragmentStartClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onBackClick(v);
    }
}
