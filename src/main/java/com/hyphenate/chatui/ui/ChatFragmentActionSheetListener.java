/*
 * Passes the index of the chosen action-sheet item to the fragment's deleteConversation2; the
 * which value reaches the fragment exactly as the dialog supplies it, with no range check here.
 */
package com.hyphenate.chatui.ui;

import com.renvafen.widget.ActionSheetDialog;

final class ChatFragmentActionSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final ChatFragment fragment;

    private ChatFragmentActionSheetListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(ChatFragment fragment) {
        return new ChatFragmentActionSheetListener(fragment);
    }
    @Override
    public void onClick(int which) {
        fragment.deleteConversation2(which);
    }
}
