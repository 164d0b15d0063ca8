/*
 * Routes a view click to ForwardMessageActivity.onCancelClick and passes the clicked view along.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class ForwardPickClickListener implements View.OnClickListener {
    private final ForwardMessageActivity activity;

    private ForwardPickClickListener(ForwardMessageActivity forwardMessageActivity) {
        this.activity = forwardMessageActivity;
    }

    /**
     * Static factory over the private constructor; each call returns a new listener that holds the
     * given activity.
     */
    public static View.OnClickListener create(ForwardMessageActivity forwardMessageActivity) {
        return new ForwardPickClickListener(forwardMessageActivity);
    }

    @Override
    public void onClick(View view) {
        activity.onCancelClick(view);
    }
}
