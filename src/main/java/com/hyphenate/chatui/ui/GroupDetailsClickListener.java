/*
 * Turns a GroupDetailsFragment into a View.OnClickListener: every click passes the tapped view
 * straight to onOptionsClick, and the private constructor leaves create as the way to build one.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * lambda 实现
 */

final class GroupDetailsClickListener implements View.OnClickListener {

    private final GroupDetailsFragment fragment;

    private GroupDetailsClickListener(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(GroupDetailsFragment fragment) {
        return new GroupDetailsClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onOptionsClick(v);
    }

}
