/*
 * Adapts a GroupDetailsFragment into a View.OnClickListener: each click passes the clicked view to
 * the fragment's onSetChatBackgroundClick, and the only state kept is that fragment reference.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * lambda 实现
 */

final class GroupDetailsActionClickListener implements View.OnClickListener {

    private final GroupDetailsFragment fragment;

    private GroupDetailsActionClickListener(GroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(GroupDetailsFragment fragment) {
        return new GroupDetailsActionClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onSetChatBackgroundClick(v);
    }

}
