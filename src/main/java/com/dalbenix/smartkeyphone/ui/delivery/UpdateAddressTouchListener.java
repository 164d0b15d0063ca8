package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touch events to DeliveryUpdateAddressFragment.onScrollTouch and returns its result, so
 * the fragment decides whether each event is consumed.
 */
final class UpdateAddressTouchListener implements View.OnTouchListener {
    private final DeliveryUpdateAddressFragment fragment;

    private UpdateAddressTouchListener(DeliveryUpdateAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(DeliveryUpdateAddressFragment fragment) {
        return new UpdateAddressTouchListener(fragment);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true keeps the touched view's own onTouchEvent from running.
        return this.fragment.onScrollTouch(view, motionEvent);
    }
}
