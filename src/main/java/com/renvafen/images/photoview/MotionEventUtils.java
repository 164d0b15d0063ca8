/*
 * Static helper that extracts the pointer index from a raw MotionEvent action; the private
 * constructor prevents instances.
 */
package com.renvafen.images.photoview;

import android.view.MotionEvent;

/**
 * MotionEvent 辅助
 */
public final class MotionEventUtils {

    private MotionEventUtils() {
    }

    /** ACTION_POINTER_DOWN / ACTION_POINTER_UP 事件里触点的序号 */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
