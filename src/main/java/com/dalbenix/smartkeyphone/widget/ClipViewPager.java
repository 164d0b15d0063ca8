/*
 * Lets a tap on a partly visible neighbouring page of a ViewPager select that page. On each
 * ACTION_UP, findChildAt walks the children and shifts each one's on-screen bounds according to
 * whether it lies left of, at or right of the current item. It returns the first child that
 * contains the raw touch point, and that child's tag gives the page to switch to. The event then
 * goes to ViewPager unchanged.
 */
package com.dalbenix.smartkeyphone.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ClipViewPager extends ViewPager {

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View view = findChildAt(ev);
            if (view != null) {
                // Every child must carry its page index as an Integer tag; a missing tag fails on
                // unboxing.
                int position = (Integer) view.getTag();
                int currentItem = getCurrentItem();
                if (currentItem != position) {
                    setCurrentItem(position);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private View findChildAt(MotionEvent motionEvent) {
        int childCount = getChildCount();
        int selectedItem = getCurrentItem();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int position = (int) child.getTag();
            int[] coords = new int[2];
            child.getLocationOnScreen(coords);
            int startX = coords[0];
            int startY = coords[1];
            int endX = coords[0] + child.getWidth();
            int endY = coords[1] + child.getHeight();
            // With the offset at 0, only the first shift has effect: a 500-pixel-wide child left
            // of the current item moves left by about 50 pixels, while the current and later
            // children keep their bounds.
            float positionOffset = 0.0F;
            if (position < selectedItem) {
                startX -= child.getWidth() * 0.19999999F * 0.5 + child.getWidth() * Math.abs(positionOffset) * 0.5;
                endX -= child.getWidth() * 0.19999999F * 0.5 + child.getWidth() * Math.abs(positionOffset) * 0.5;
            }
            else if (position == selectedItem) {
                startX += child.getWidth() * Math.abs(positionOffset);
            }
            else if (position > selectedItem) {
                startX -= child.getWidth() * Math.abs(positionOffset) * 0.5;
                endX -= child.getWidth() * Math.abs(positionOffset) * 0.5;
            }
            float x = motionEvent.getRawX();
            float y = motionEvent.getRawY();
            // Raw coordinates match the bounds from getLocationOnScreen; the comparisons are
            // strict, so a touch exactly on an edge misses.
            if ((x > startX) && (x < endX) && (y > startY) && (y < endY)) {
                return child;
            }
        }
        return null;
    }
}
