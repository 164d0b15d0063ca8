/*
 * Forwards the create button's clicks to NewGroupFragment.onConfirmClick. Each create call returns
 * a fresh listener bound to that fragment.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class NewGroupCreateClickListener implements View.OnClickListener {
    private final NewGroupFragment fragment;

    private NewGroupCreateClickListener(NewGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NewGroupFragment fragment) {
        return new NewGroupCreateClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onConfirmClick(view);
    }
}
