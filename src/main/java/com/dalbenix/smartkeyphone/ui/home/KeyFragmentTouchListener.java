package com.dalbenix.smartkeyphone.ui.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holds no state, so one shared instance serves every view.
 */
final class KeyFragmentTouchListener implements View.OnTouchListener {
    private static final KeyFragmentTouchListener instance = new KeyFragmentTouchListener();

    private KeyFragmentTouchListener() {
    }
    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A true result from onPopupTouch consumes the touch, so the view's own touch handling is
        // skipped.
        return KeyFragment.onPopupTouch(view, motionEvent);
    }

    public static View.OnTouchListener getInstance() {
        return instance;
    }
}
