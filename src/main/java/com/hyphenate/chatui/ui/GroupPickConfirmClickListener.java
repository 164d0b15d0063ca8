/*
 * Forwards confirm-button clicks to GroupPickFragment.onConfirmClick. Each create call returns a
 * new listener holding that fragment.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class GroupPickConfirmClickListener implements View.OnClickListener {
    private final GroupPickFragment fragment;

    private GroupPickConfirmClickListener(GroupPickFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(GroupPickFragment fragment) {
        return new GroupPickConfirmClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onConfirmClick(view);
    }
}
