/*
 * Forwards touches to PropertyFragment.onTouch. The fragment's boolean result decides whether
 * Android treats the touch as consumed, so this listener adds no logic of its own.
 */
package com.hyphenate.chatui.ui;

import android.view.MotionEvent;
import android.view.View;

final class PropertyTouchListener implements View.OnTouchListener {
    private final PropertyFragment fragment;

    private PropertyTouchListener(PropertyFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(PropertyFragment fragment) {
        return new PropertyTouchListener(fragment);
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        return this.fragment.onTouch(v, motionEvent);
    }
}
