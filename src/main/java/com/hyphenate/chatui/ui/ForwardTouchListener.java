/*
 * Delegates touch handling for a view to ForwardMessageActivity.onListTouch.
 */
package com.hyphenate.chatui.ui;

import android.view.MotionEvent;
import android.view.View;

final class ForwardTouchListener implements View.OnTouchListener {
    private final ForwardMessageActivity activity;

    private ForwardTouchListener(ForwardMessageActivity forwardMessageActivity) {
        this.activity = forwardMessageActivity;
    }

    public static View.OnTouchListener create(ForwardMessageActivity forwardMessageActivity) {
        return new ForwardTouchListener(forwardMessageActivity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The activity's boolean is returned as is; under View.OnTouchListener, true consumes the
        // event and skips the view's own touch handling.
        return activity.onListTouch(view, motionEvent);
    }
}
