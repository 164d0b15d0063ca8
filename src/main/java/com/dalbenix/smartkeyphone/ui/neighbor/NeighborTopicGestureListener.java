package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.MotionEvent;
import android.view.View;

/**
 * One shared, stateless instance; it never consumes the touch.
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
        // The popups pass every touch on (their touch handler returns false too).
        return false;
    }

}
