/*
 * Routes an ActionSheetDialog item click to GroupDetailsFragment.onClearChatRecordClick with the
 * item index that the dialog supplies.
 */
package com.hyphenate.chatui.ui;

import com.renvafen.widget.ActionSheetDialog;

final class GroupDetailsSheetChoiceListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final GroupDetailsFragment fragment;

    private GroupDetailsSheetChoiceListener(GroupDetailsFragment groupDetailsFragment) {
        this.fragment = groupDetailsFragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(GroupDetailsFragment groupDetailsFragment) {
        return new GroupDetailsSheetChoiceListener(groupDetailsFragment);
    }

    @Override
    public void onClick(int i) {
        // The index reaches the fragment unchanged, with no range check or translation in this
        // listener.
        fragment.onClearChatRecordClick(i);
    }
}
