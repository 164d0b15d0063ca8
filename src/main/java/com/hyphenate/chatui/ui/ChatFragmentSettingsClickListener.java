/*
 * Forwards each click, with the clicked view, to the fragment's onSettingsClick; it keeps no state
 * beyond the fragment and adds no checks of its own.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class ChatFragmentSettingsClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    private ChatFragmentSettingsClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChatFragment fragment) {
        return new ChatFragmentSettingsClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onSettingsClick(v);
    }
}
