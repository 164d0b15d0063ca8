package com.hyphenate.chatui.ui;

import com.renvafen.widget.ActionSheetDialog;

/**
 * lambda 实现
 */

final class GroupDetailsSheetDeleteListener implements ActionSheetDialog.OnSheetItemClickListener {

    private final GroupDetailsFragment fragment;

    private GroupDetailsSheetDeleteListener(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(GroupDetailsFragment fragment) {
        return new GroupDetailsSheetDeleteListener(fragment);
    }

    /**
     * Passes the tapped item index unchanged to onSheetDelete; nothing is filtered here, so every
     * item of the attached sheet triggers it.
     */
    @Override
    public void onClick(int which) {
        fragment.onQuitGroupClick(which);
    }

}
