package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.MotionEvent;
import android.view.View;

/**
 * One shared, stateless instance; it never consumes the touch.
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
        // The popups pass every touch on (their touch handler returns false too).
        return false;
    }
}
