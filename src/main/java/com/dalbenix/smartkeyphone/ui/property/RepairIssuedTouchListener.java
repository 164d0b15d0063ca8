/*
 * Forwards touch events on the scrolling view to the repair-issuing fragment, which decides
 * whether each event is consumed.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.view.MotionEvent;
import android.view.View;

final class RepairIssuedTouchListener implements View.OnTouchListener {
    private final RepairIssuedFragment fragment;

    private RepairIssuedTouchListener(RepairIssuedFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(RepairIssuedFragment fragment) {
        return new RepairIssuedTouchListener(fragment);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A true result consumes the event under Android's touch contract, so the view does no
        // further handling.
        return fragment.onScrollTouch(view, event);
    }
}
