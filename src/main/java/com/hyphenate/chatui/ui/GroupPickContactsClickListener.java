/*
 * Adapts a GroupPickContactsFragment into a View.OnClickListener: every click passes the clicked
 * view to onConfirmClick, with no state beyond the fragment reference.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * lambda 实现
 */

final class GroupPickContactsClickListener implements View.OnClickListener {

    private final GroupPickContactsFragment fragment;

    private GroupPickContactsClickListener(GroupPickContactsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(GroupPickContactsFragment fragment) {
        return new GroupPickContactsClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onConfirmClick(v);
    }

}
