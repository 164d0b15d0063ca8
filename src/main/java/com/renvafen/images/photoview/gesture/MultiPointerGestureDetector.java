/*
 * Extends the single-pointer detector so that drags follow one chosen pointer when several fingers
 * touch. It tracks the active pointer's id across events and turns it into an index before handing
 * each event to the base logic. The overridden getActiveX and getActiveY read at that index. When
 * the active finger lifts while others remain, another pointer takes over, and lastX/lastY jump to
 * it so the next delta does not leap.
 */
package com.renvafen.images.photoview.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import com.renvafen.images.photoview.MotionEventUtils;

/**
 * 多点触摸/手势检测
 */
@TargetApi(Build.VERSION_CODES.ECLAIR)
public class MultiPointerGestureDetector extends BaseGestureDetector {

    /**
     * Id of the pointer being followed; INVALID_POINTER_ID between gestures.
     */
    private int activePointerId = -1;
    private int activePointerIndex = 0;

    public MultiPointerGestureDetector(Context context) {
        super(context);
    }

    @Override
    float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = MotionEventUtils.getPointerIndex(event.getAction());
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
        }

        // findPointerIndex returns -1 when the id is not in this event; the getters then throw and
        // fall back to the first pointer's coordinates.
        activePointerIndex = event.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId
                : 0);
        // An IllegalArgumentException from the base handling is swallowed, and the event is still
        // reported as consumed.
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
        }
        return true;
    }

    @Override
    float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }
}
