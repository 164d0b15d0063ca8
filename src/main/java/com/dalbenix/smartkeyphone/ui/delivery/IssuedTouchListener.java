/*
 * Forwards touch events to MyDeliveryIssuedFragment.onScrollTouch and returns its result, so the
 * fragment decides whether each event is consumed.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.MotionEvent;
import android.view.View;

final class IssuedTouchListener implements View.OnTouchListener {
    private final MyDeliveryIssuedFragment fragment;

    private IssuedTouchListener(MyDeliveryIssuedFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(MyDeliveryIssuedFragment fragment) {
        return new IssuedTouchListener(fragment);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true keeps the touched view's own onTouchEvent from running.
        return this.fragment.onScrollTouch(view, motionEvent);
    }
}
