/*
 * Forwards clicks to NewGroupFragment.onBackClick, so the view it is set on acts as a back
 * control. Each create call gives a new listener.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class NewGroupBackClickListener implements View.OnClickListener {
    private final NewGroupFragment fragment;

    private NewGroupBackClickListener(NewGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NewGroupFragment fragment) {
        return new NewGroupBackClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
