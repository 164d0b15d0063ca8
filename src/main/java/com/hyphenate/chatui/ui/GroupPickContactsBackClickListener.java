/*
 * Adapts a GroupPickContactsFragment into a View.OnClickListener that forwards each click, along
 * with the clicked view, to onBackClick; the private constructor leaves create as the way to build
 * one.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * lambda 实现
 */

final class GroupPickContactsBackClickListener implements View.OnClickListener {

    private final GroupPickContactsFragment fragment;

    private GroupPickContactsBackClickListener(GroupPickContactsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(GroupPickContactsFragment fragment) {
        return new GroupPickContactsBackClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onBackClick(v);
    }

}
