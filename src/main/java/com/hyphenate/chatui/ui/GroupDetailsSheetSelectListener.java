/*
 * Adapts the fragment to ActionSheetDialog's item-click callback and forwards the tapped index
 * unchanged to onDissolveGroupClick; no index is filtered here, so every item of the attached
 * sheet reaches that method.
 */
package com.hyphenate.chatui.ui;

import com.renvafen.widget.ActionSheetDialog;

/**
 * lambda 实现
 */

final class GroupDetailsSheetSelectListener implements ActionSheetDialog.OnSheetItemClickListener {

    private final GroupDetailsFragment fragment;

    private GroupDetailsSheetSelectListener(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(GroupDetailsFragment fragment) {
        return new GroupDetailsSheetSelectListener(fragment);
    }

    @Override
    public void onClick(int which) {
        fragment.onDissolveGroupClick(which);
    }

}
