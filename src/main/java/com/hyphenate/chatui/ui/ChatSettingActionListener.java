/*
 * Routes a view click to ChatSettingFragment.onDeleteFriendClick and passes the clicked view along
 * unchanged.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class ChatSettingActionListener implements View.OnClickListener {
    private final ChatSettingFragment fragment;

    private ChatSettingActionListener(ChatSettingFragment chatSettingFragment) {
        this.fragment = chatSettingFragment;
    }

    /**
     * Static factory over the private constructor; each call returns a new listener bound to one
     * fragment.
     */
    public static View.OnClickListener create(ChatSettingFragment chatSettingFragment) {
        return new ChatSettingActionListener(chatSettingFragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onDeleteFriendClick(view);
    }
}
