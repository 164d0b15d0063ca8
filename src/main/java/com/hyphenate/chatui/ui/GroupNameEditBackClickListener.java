/*
 * Adapts a GroupNameEditFragment into a View.OnClickListener whose every click passes the clicked
 * view to onBackClick; the private constructor leaves create as the way to build one.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * lambda 实现
 */

final class GroupNameEditBackClickListener implements View.OnClickListener {

    private final GroupNameEditFragment fragment;

    private GroupNameEditBackClickListener(GroupNameEditFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(GroupNameEditFragment fragment) {
        return new GroupNameEditBackClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onBackClick(v);
    }

}
