/*
 * Makes every scroll last a fixed time on a decelerating curve, whatever duration the caller asks
 * for.
 */
package com.dalbenix.smartkeyphone.widget;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * A slower page scroller for the carousel: each page change takes DURATION ms.
 */
public class ViewPagerScroller extends Scroller {

    private static final int DURATION = 800;

    public ViewPagerScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is discarded. Both overloads pass DURATION, so even the
        // four-argument form skips Scroller's own default length.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
