/*
 * Routes a view click to ForwardMessageActivity.onPickFriendClick and passes the clicked view
 * along.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class ForwardStartClickListener implements View.OnClickListener {
    private final ForwardMessageActivity activity;

    private ForwardStartClickListener(ForwardMessageActivity forwardMessageActivity) {
        this.activity = forwardMessageActivity;
    }

    /**
     * Static factory over the private constructor; each call returns a new listener that holds the
     * given activity.
     */
    public static View.OnClickListener create(ForwardMessageActivity forwardMessageActivity) {
        return new ForwardStartClickListener(forwardMessageActivity);
    }

    @Override
    public void onClick(View view) {
        activity.onPickFriendClick(view);
    }
}
