package com.dalbenix.smartkeyphone.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that turns to the next page every INTERVAL ms while its life cycle is 0 (started);
 * 1 stops it. A finger on the pager holds it. The last touch's down and up times (ms) tell a tap
 * from a long press.
 */
public class CarouselViewPager extends ViewPager {

    private static final long INTERVAL = 4000;

    public long touchDownTime;
    public long touchUpTime;
    private boolean running;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (running && getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            schedule();
        }
    };

    public CarouselViewPager(Context context) {
        super(context);
    }

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0 starts turning pages, 1 stops. */
    public void setLifeCycle(int lifeCycle) {
        running = lifeCycle == 0;
        schedule();
    }

    private void schedule() {
        removeCallbacks(turnPage);
        if (running) {
            postDelayed(turnPage, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                removeCallbacks(turnPage);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchUpTime = System.currentTimeMillis();
                schedule();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
