/*
 * ListView that stretches a header image while the list is pulled down past its top and animates
 * it back on release. setParallaxImage records the image with its starting and largest heights.
 * overScrollBy grows the image during the drag, and onTouchEvent starts a spring-back animation on
 * ACTION_UP whose frames go through updateImageHeight.
 */
package com.dalbenix.smartkeyphone.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ListView;

public class ParallaxListView extends ListView {

    private ImageView parallaxImage;

    private int originalHeight;

    private int drawableHeight;

    public ParallaxListView(Context context) {
        this(context, null);
    }

    public ParallaxListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                   int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {
        // A negative deltaY from a touch is a pull past the top; this path dereferences
        // parallaxImage, so setParallaxImage must have run before the user drags.
        if (isTouchEvent && deltaY < 0) {
            if (parallaxImage.getHeight() <= drawableHeight) {
                // Growth is a third of the drag, so deltaY -30 adds 10 pixels; it stops once the
                // height exceeds the drawable's intrinsic height.
                parallaxImage.getLayoutParams().height = (int) (parallaxImage.getHeight() + Math.abs(deltaY / 3.0f));
                parallaxImage.requestLayout();
            }
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public void setParallaxImage(ImageView plxImage) {
        parallaxImage = plxImage;
        // The measured height is read at this point, so the image must already be measured and
        // hold a drawable when this is called.
        originalHeight = parallaxImage.getMeasuredHeight();
        drawableHeight = parallaxImage.getDrawable().getIntrinsicHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                if (parallaxImage != null) {
                    // The animation runs 900 ms from the current height back to originalHeight;
                    // the overshoot interpolator dips past that height before settling.
                    ValueAnimator animator = ValueAnimator.ofInt(parallaxImage.getHeight(), originalHeight);
                    animator.addUpdateListener(this::updateImageHeight);
                    animator.setDuration(900);
                    animator.setInterpolator(new OvershootInterpolator());
                    animator.start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    void updateImageHeight(ValueAnimator animation) {
        parallaxImage.getLayoutParams().height = (Integer) animation.getAnimatedValue();
        parallaxImage.requestLayout();
    }
}
