package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holds no state, so one shared instance serves every view. The static handler's return value
 * decides whether the touch is consumed.
 */
final class GroupTouchListener implements View.OnTouchListener {
    private static final GroupTouchListener INSTANCE = new GroupTouchListener();

    private GroupTouchListener() {
    }

    public static View.OnTouchListener getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return NeighborInterestGroupFragment.handleGroupTouch(v, event);
    }
}
