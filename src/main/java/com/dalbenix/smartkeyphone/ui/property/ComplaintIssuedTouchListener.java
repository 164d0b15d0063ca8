/*
 * Forwards touch events on the scrolling view to the complaint-issuing fragment, which decides
 * whether each event is consumed.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.view.MotionEvent;
import android.view.View;

final class ComplaintIssuedTouchListener implements View.OnTouchListener {
    private final ComplaintIssuedFragment fragment;

    private ComplaintIssuedTouchListener(ComplaintIssuedFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(ComplaintIssuedFragment fragment) {
        return new ComplaintIssuedTouchListener(fragment);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns the fragment's answer as is. Under Android's touch contract, true consumes the
        // event so the view does no further handling.
        return fragment.onScrollTouch(view, event);
    }
}
