/*
 * Adapts a GroupNameEditFragment into a View.OnClickListener: every click passes the clicked view
 * to onConfirmClick, with no state beyond the fragment reference.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * lambda 实现
 */

final class GroupNameEditClickListener implements View.OnClickListener {

    private final GroupNameEditFragment fragment;

    private GroupNameEditClickListener(GroupNameEditFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(GroupNameEditFragment fragment) {
        return new GroupNameEditClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onConfirmClick(v);
    }

}
