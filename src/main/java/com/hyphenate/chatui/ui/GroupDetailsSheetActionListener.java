/*
 * Routes an ActionSheetDialog item click to GroupDetailsFragment.openAlbum with the item index
 * that the dialog supplies.
 */
package com.hyphenate.chatui.ui;

import com.renvafen.widget.ActionSheetDialog;

final class GroupDetailsSheetActionListener implements ActionSheetDialog.OnSheetItemClickListener {
    private final GroupDetailsFragment fragment;

    private GroupDetailsSheetActionListener(GroupDetailsFragment groupDetailsFragment) {
        this.fragment = groupDetailsFragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(GroupDetailsFragment groupDetailsFragment) {
        return new GroupDetailsSheetActionListener(groupDetailsFragment);
    }

    @Override
    public void onClick(int i) {
        // The index reaches the fragment unchanged, with no range check or translation here.
        fragment.openAlbum(i);
    }
}
