package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.MotionEvent;
import android.view.View;

/**
 * One shared, stateless instance. It forwards to the static onTopicTouch, whose return value
 * decides whether the touch is consumed.
 */
final class NeighborTopicTouchListener implements View.OnTouchListener {

    /**
     * Instance returned by {@link #getInstance()}.
     */
    private static final NeighborTopicTouchListener instance
            = new NeighborTopicTouchListener();

    private NeighborTopicTouchListener() {
    }

    public static View.OnTouchListener getInstance() {
        return instance;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return NeighborTopicFragment.onTopicTouch(view, motionEvent);
    }

}
