/*
 * Forwards each click, with the clicked view, to the fragment's onBackClick; the listener holds
 * that one fragment for its whole life.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class ChatFragmentBackClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    private ChatFragmentBackClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChatFragment fragment) {
        return new ChatFragmentBackClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onBackClick(v);
    }

}
