/*
 * ScrollView that reports touches, scroll position changes and vertical clamping to one optional
 * listener. Each hook first runs the ScrollView behaviour and then notifies the listener if one is
 * set. Setting a new listener replaces the old one.
 */
package com.dalbenix.smartkeyphone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private ScrollViewListener scrollListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Clamping is not reported at scroll position 0, so reaching the top edge raises no
        // callback, while clamping elsewhere, such as at the bottom, does.
        if (scrollY != 0) {
            if (scrollListener != null) {
                scrollListener.onClampedChanged(clampedY);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollPositionChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only down and move notify the listener; up and cancel do not, and the touch result comes
        // from ScrollView either way.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (scrollListener != null) {
                    scrollListener.onScrollTouch();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollListener = listener;
    }

    public static interface ScrollViewListener {
        void onScrollTouch();
        void onScrollPositionChanged(ObservableScrollView view, int l, int t, int oldl, int oldt);
        void onClampedChanged(boolean clampedY);
    }
}
