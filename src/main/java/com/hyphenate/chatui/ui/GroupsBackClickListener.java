/*
 * Forwards clicks to GroupsFragment.onBackClick, making the view it is set on act as a back
 * control. Each create call gives a new listener.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class GroupsBackClickListener implements View.OnClickListener {
    private final GroupsFragment fragment;

    private GroupsBackClickListener(GroupsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(GroupsFragment fragment) {
        return new GroupsBackClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
