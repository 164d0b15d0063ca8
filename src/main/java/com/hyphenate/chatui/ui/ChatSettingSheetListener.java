/*
 * Routes an ActionSheetDialog item click to ChatSettingFragment.addToBlackList with the item index
 * that the dialog supplies.
 */
package com.hyphenate.chatui.ui;

import com.renvafen.widget.ActionSheetDialog;

final class ChatSettingSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final ChatSettingFragment fragment;

    private ChatSettingSheetListener(ChatSettingFragment chatSettingFragment) {
        this.fragment = chatSettingFragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(ChatSettingFragment chatSettingFragment) {
        return new ChatSettingSheetListener(chatSettingFragment);
    }

    /**
     * The index reaches the fragment unchanged, with no range check or translation here.
     */
    @Override
    public void onClick(int i) {
        fragment.addToBlackList(i);
    }
}
