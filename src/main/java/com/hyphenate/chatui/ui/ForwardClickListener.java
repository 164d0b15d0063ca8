/*
 * Routes a view click to ForwardMessageActivity.onPickGroupClick and passes the clicked view
 * along.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
    private final ForwardMessageActivity activity;

    private ForwardClickListener(ForwardMessageActivity forwardMessageActivity) {
        this.activity = forwardMessageActivity;
    }

    /**
     * Static factory over the private constructor; each call returns a new listener bound to the
     * given activity.
     */
    public static View.OnClickListener create(ForwardMessageActivity forwardMessageActivity) {
        return new ForwardClickListener(forwardMessageActivity);
    }

    @Override
    public void onClick(View view) {
        activity.onPickGroupClick(view);
    }
}
