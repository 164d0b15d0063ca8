/*
 * Routes an ActionSheetDialog item click to ChatSettingFragment.clearMessages, forwarding the item
 * index that the dialog supplies.
 */
package com.hyphenate.chatui.ui;

import com.renvafen.widget.ActionSheetDialog;

final class ChatSettingChoiceListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final ChatSettingFragment fragment;

    private ChatSettingChoiceListener(ChatSettingFragment chatSettingFragment) {
        this.fragment = chatSettingFragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(ChatSettingFragment chatSettingFragment) {
        return new ChatSettingChoiceListener(chatSettingFragment);
    }

    /**
     * The index reaches the fragment unchanged, with no range check or translation here.
     */
    @Override
    public void onClick(int i) {
        fragment.clearMessages(i);
    }
}
