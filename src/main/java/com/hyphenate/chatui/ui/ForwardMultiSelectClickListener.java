/*
 * Binds one ForwardMessageActivity at construction and keeps it while the listener lives; the
 * private constructor makes create the only way to get one, and it returns a new listener on each
 * call.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * Forwards every click, with the clicked view, to onMultiSelectClick on the activity.
 */
final class ForwardMultiSelectClickListener implements View.OnClickListener {
    private final ForwardMessageActivity activity;

    private ForwardMultiSelectClickListener(ForwardMessageActivity forwardMessageActivity) {
        this.activity = forwardMessageActivity;
    }

    public static View.OnClickListener create(ForwardMessageActivity forwardMessageActivity) {
        return new ForwardMultiSelectClickListener(forwardMessageActivity);
    }

    @Override
    public void onClick(View view) {
        activity.onMultiSelectClick(view);
    }
}
