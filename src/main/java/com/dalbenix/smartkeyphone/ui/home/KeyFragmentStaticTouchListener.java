package com.dalbenix.smartkeyphone.ui.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * One shared, stateless instance. The boolean from onPopupTouch decides whether the touch is
 * consumed before the view handles it.
 */
final class KeyFragmentStaticTouchListener implements View.OnTouchListener {
    private static final KeyFragmentStaticTouchListener instance = new KeyFragmentStaticTouchListener();

    private KeyFragmentStaticTouchListener() {
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return KeyFragment.onPopupTouch(view, motionEvent);
    }

    public static View.OnTouchListener getInstance() {
        return instance;
    }
}
