/*
 * Common face of the gesture detectors: touch events go in, callers can ask whether a drag or
 * pinch is active, and they set the listener that receives the results.
 */
package com.renvafen.images.photoview.gesture;

import android.view.MotionEvent;

/**
 * 图片控件触摸手势接口
 */
public interface TouchGestureDetector {
    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(GestureListener listener);
}
