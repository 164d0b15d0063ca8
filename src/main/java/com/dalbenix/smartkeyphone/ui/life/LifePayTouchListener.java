/*
 * Delegates touch events to LifePayFragment.onRecyclerTouch and returns its answer, so the
 * fragment decides whether Android treats the event as consumed (true) or lets it continue
 * (false).
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.MotionEvent;
import android.view.View;

final class LifePayTouchListener implements View.OnTouchListener {

    private final LifePayFragment fragment;

    private LifePayTouchListener(LifePayFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(LifePayFragment fragment) {
        return new LifePayTouchListener(fragment);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return fragment.onRecyclerTouch(view, motionEvent);
    }

}
