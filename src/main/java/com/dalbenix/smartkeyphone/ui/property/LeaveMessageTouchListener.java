/*
 * Forwards touch events from the scrolling view to the leave-message fragment, which decides
 * whether each event is consumed.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.view.MotionEvent;
import android.view.View;

final class LeaveMessageTouchListener implements View.OnTouchListener {
    private final LeaveMessageFragment fragment;

    private LeaveMessageTouchListener(LeaveMessageFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(LeaveMessageFragment fragment) {
        return new LeaveMessageTouchListener(fragment);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A true result consumes the event under Android's touch contract, so the view itself does
        // not handle it.
        return fragment.onTouchScroll(view, event);
    }
}
