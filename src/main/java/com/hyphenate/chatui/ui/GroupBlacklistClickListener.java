/*
 * Routes a view click to GroupBlacklistFragment.onBackClick and passes the clicked view along.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class GroupBlacklistClickListener implements View.OnClickListener {
    private final GroupBlacklistFragment fragment;

    private GroupBlacklistClickListener(GroupBlacklistFragment groupBlacklistFragment) {
        this.fragment = groupBlacklistFragment;
    }

    /**
     * Static factory over the private constructor; each call returns a new listener that holds the
     * given fragment.
     */
    public static View.OnClickListener create(GroupBlacklistFragment groupBlacklistFragment) {
        return new GroupBlacklistClickListener(groupBlacklistFragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
