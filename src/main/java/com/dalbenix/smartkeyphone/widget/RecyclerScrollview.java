/*
 * Makes the ScrollView take over a gesture from its children once the finger has moved vertically
 * more than the system touch slop from where it went down. ACTION_DOWN records the raw screen
 * position. ACTION_MOVE returns true to intercept when the vertical distance exceeds touchSlop;
 * horizontal movement alone never triggers it.
 */
package com.dalbenix.smartkeyphone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollview extends ScrollView {
    private int downX;
    private int downY;
    private int touchSlop;

    public RecyclerScrollview(Context context) {

        super(context);
        touchSlop=ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RecyclerScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop=ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RecyclerScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop=ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            downX = (int) ev.getRawX();
            downY = (int) ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            int moveY = (int) ev.getRawY();
            // Example: with a slop of 24 px, a move 30 px above or below the down point is
            // intercepted, and one 20 px away is not.
            if (Math.abs(moveY - downY) > touchSlop) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
