/*
 * Routes a view click to GroupDetailsFragment.onLeftClick and passes the clicked view along.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class GroupDetailsMoreClickListener implements View.OnClickListener {
    private final GroupDetailsFragment fragment;

    private GroupDetailsMoreClickListener(GroupDetailsFragment groupDetailsFragment) {
        this.fragment = groupDetailsFragment;
    }

    /**
     * Static factory over the private constructor; each call returns a new listener that holds the
     * given fragment.
     */
    public static View.OnClickListener create(GroupDetailsFragment groupDetailsFragment) {
        return new GroupDetailsMoreClickListener(groupDetailsFragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onLeftClick(view);
    }
}
