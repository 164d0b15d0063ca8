/*
 * Each create call returns a new listener holding one GroupsFragment; a click calls onSearchClick
 * on it without any check, so a null fragment fails only when a click arrives.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * Forwards clicks to the fragment's onSearchClick, passing the clicked view through.
 */
final class GroupsSearchClickListener implements View.OnClickListener {
    private final GroupsFragment fragment;

    private GroupsSearchClickListener(GroupsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(GroupsFragment fragment) {
        return new GroupsSearchClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onSearchClick(view);
    }
}
