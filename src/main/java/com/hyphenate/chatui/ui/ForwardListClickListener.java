/*
 * Binds a List to ForwardMessageActivity, so that a click calls onConfirmForward with that list
 * and the clicked view.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

import java.util.List;

final class ForwardListClickListener implements View.OnClickListener {
    private final ForwardMessageActivity activity;
    /**
     * The list is kept by reference, so later changes to it are visible when the click fires.
     */
    private final List method;

    private ForwardListClickListener(ForwardMessageActivity forwardMessageActivity, List list) {
        this.activity = forwardMessageActivity;
        this.method = list;
    }

    public static View.OnClickListener create(ForwardMessageActivity forwardMessageActivity, List list) {
        return new ForwardListClickListener(forwardMessageActivity, list);
    }

    @Override
    public void onClick(View view) {
        activity.onConfirmForward(method, view);
    }
}
