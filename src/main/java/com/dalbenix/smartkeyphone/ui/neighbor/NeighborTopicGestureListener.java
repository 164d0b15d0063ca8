package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.MotionEvent;
import android.view.View;

/**
 * One shared, stateless instance. It forwards to the static onTopicGesture, whose return value
 * decides whether the touch is consumed.
 */
final class NeighborTopicGestureListener implements View.OnTouchListener {

    /**
     * Instance returned by {@link #getInstance()}.
     */
    private static final NeighborTopicGestureListener instance
            = new NeighborTopicGestureListener();

    private NeighborTopicGestureListener() {
    }

    public static View.OnTouchListener getInstance() {
        return instance;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return NeighborTopicFragment.onTopicGesture(view, motionEvent);
    }

}
