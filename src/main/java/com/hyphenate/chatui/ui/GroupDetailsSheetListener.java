/*
 * Routes an ActionSheetDialog item click to GroupDetailsFragment.openCamera with the item index
 * that the dialog supplies.
 */
package com.hyphenate.chatui.ui;

import com.renvafen.widget.ActionSheetDialog;

final class GroupDetailsSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final GroupDetailsFragment fragment;

    private GroupDetailsSheetListener(GroupDetailsFragment groupDetailsFragment) {
        this.fragment = groupDetailsFragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(GroupDetailsFragment groupDetailsFragment) {
        return new GroupDetailsSheetListener(groupDetailsFragment);
    }

    @Override
    public void onClick(int i) {
        // The index reaches the fragment unchanged, with no range check or translation here.
        fragment.openCamera(i);
    }
}
