/*
 * Binds a string to ChatSettingFragment, so that a click calls setChatBackground with that string
 * and the clicked view.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class ChatSettingNamedClickListener implements View.OnClickListener {
    private final ChatSettingFragment fragment;
    /**
     * This value is fixed at creation, and the same value is passed on every click of this
     * listener.
     */
    private final String method;

    private ChatSettingNamedClickListener(ChatSettingFragment chatSettingFragment, String str) {
        this.fragment = chatSettingFragment;
        this.method = str;
    }

    public static View.OnClickListener create(ChatSettingFragment chatSettingFragment, String str) {
        return new ChatSettingNamedClickListener(chatSettingFragment, str);
    }

    @Override
    public void onClick(View view) {
        fragment.setChatBackground(method, view);
    }
}
