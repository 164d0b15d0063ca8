/*
 * Forwards clicks to GroupsFragment.onCreateGroupClick. Each create call returns a fresh listener
 * bound to the given fragment.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class GroupsCreateClickListener implements View.OnClickListener {
    private final GroupsFragment fragment;

    private GroupsCreateClickListener(GroupsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(GroupsFragment fragment) {
        return new GroupsCreateClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onCreateGroupClick(view);
    }
}
