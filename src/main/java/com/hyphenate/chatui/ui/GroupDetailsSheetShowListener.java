/*
 * Adapts the fragment to ActionSheetDialog's item-click callback and forwards the tapped index
 * unchanged to onReportClick; no index is filtered here, so every item of the attached sheet
 * reaches that method.
 */
package com.hyphenate.chatui.ui;

import com.renvafen.widget.ActionSheetDialog;

/**
 * lambda 实现
 */

final class GroupDetailsSheetShowListener implements ActionSheetDialog.OnSheetItemClickListener {

    private final GroupDetailsFragment fragment;

    private GroupDetailsSheetShowListener(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheetDialog.OnSheetItemClickListener create(GroupDetailsFragment fragment) {
        return new GroupDetailsSheetShowListener(fragment);
    }

    @Override
    public void onClick(int which) {
        fragment.onReportClick(which);
    }

}
