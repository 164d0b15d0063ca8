/*
 * Routes a view click to ChatSettingFragment.onBackClick and passes the clicked view along.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class ChatSettingClickListener implements View.OnClickListener {
    private final ChatSettingFragment fragment;

    private ChatSettingClickListener(ChatSettingFragment chatSettingFragment) {
        this.fragment = chatSettingFragment;
    }

    /**
     * Static factory over the private constructor; each call wraps the given fragment in a new
     * listener.
     */
    public static View.OnClickListener create(ChatSettingFragment chatSettingFragment) {
        return new ChatSettingClickListener(chatSettingFragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
