/*
 * Turns a stream of single-pointer touch events into drag and fling callbacks on a
 * GestureListener. onTouchEvent records the down position and waits until the finger has moved at
 * least touchSlop from it. After that it reports each move as a delta through onDrag, and on
 * release it reports a fling if the tracked velocity reaches minFlingVelocity. A VelocityTracker
 * lives from each down until the next up or cancel. getActiveX and getActiveY are the hooks
 * subclasses override to read a chosen pointer, and lastX and lastY are shared with them.
 */
package com.renvafen.images.photoview.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.renvafen.utils.LogUtil2;

/**
 * 基本手势识别
 */
public class BaseGestureDetector implements TouchGestureDetector {

    /**
     * Smallest speed in pixels per second that counts as a fling; on release it is compared with
     * the larger of the two velocity components.
     */
    final float minFlingVelocity;
    final float touchSlop;
    protected GestureListener listener;
    /**
     * Position of the last reported drag point. Until dragging starts it stays at the down
     * position, so the slop test measures the total distance from the down.
     */
    float lastX;
    float lastY;
    // 检测是否拖拽
    private boolean dragging;
    // 速度追踪器, 记录触摸事件移动速度
    private VelocityTracker velocityTracker;

    public BaseGestureDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // 获得允许执行一个 fling 手势动作的最小速度值
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // 获得能够进行手势滑动的距离（该距离用于抑制较小的误触操作）
        touchSlop = configuration.getScaledTouchSlop();
    }

    float getActiveY(MotionEvent ev) {
        return ev.getY();
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The switch reads the raw action, so pointer-down and pointer-up events match no case and
        // are only consumed. The listener is called without a null check, so it must be set before
        // a drag or fling is reached.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                } else {
                    LogUtil2.w("Velocity tracker is null");
                }

                lastX = getActiveX(ev);
                lastY = getActiveY(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - lastX, dy = y - lastY;

                // With touchSlop 16, a move of (12, 9) gives 15 and is ignored; a later move of
                // (12, 12) from the same down gives about 17, so dragging starts and onDrag
                // receives the whole (12, 12).
                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than touch slop
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;

                    // Movements are added to the tracker only once dragging, so the fling velocity
                    // ignores motion inside the slop.
                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (null != velocityTracker) {
                        lastX = getActiveX(ev);
                        lastY = getActiveY(ev);
                        velocityTracker.addMovement(ev);
                        // Units of 1000 give velocities in pixels per second, matching
                        // minFlingVelocity. Example: vX -800 and vY 200 against a minimum of 50
                        // passes, and onFling gets (800, -200), the negated finger velocity.
                        velocityTracker.computeCurrentVelocity(1000);
                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }
                // Recycled on every up, whether or not a drag happened, so the next down obtains a
                // fresh tracker.
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    /**
     * Active pointer x
     */
    float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    @Override
    public void setOnGestureListener(GestureListener listener) {
        this.listener = listener;
    }

}
