/*
 * Adapts a GroupPickFragment into a View.OnClickListener that forwards each click, along with the
 * clicked view, to the fragment's onBackClick and keeps no other state.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * lambda 实现
 */

final class GroupPickClickListener implements View.OnClickListener {

    private final GroupPickFragment fragment;

    private GroupPickClickListener(GroupPickFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(GroupPickFragment fragment) {
        return new GroupPickClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onBackClick(v);
    }

}
