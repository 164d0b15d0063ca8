package com.dalbenix.smartkeyphone.ui.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * One shared, stateless instance. The boolean from onPopupTouch decides whether the drag touch is
 * consumed before the view handles it.
 */
final class KeyFragmentDragTouchListener implements View.OnTouchListener {
    private static final KeyFragmentDragTouchListener instance = new KeyFragmentDragTouchListener();

    private KeyFragmentDragTouchListener() {
    }
    @Override 
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return KeyFragment.onPopupTouch(view, motionEvent);
    }

    public static View.OnTouchListener getInstance() {
        return instance;
    }
}
