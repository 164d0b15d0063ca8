/*
 * Passes every update frame of a ValueAnimator, together with the animator itself, to the owning
 * ParallaxListView's updateImageHeight; instances come only from the static create factory, since
 * the constructor is private.
 */
package com.dalbenix.smartkeyphone.widget;

import android.animation.ValueAnimator;

final class ParallaxAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final ParallaxListView view;

    private ParallaxAnimatorListener(ParallaxListView view) {
        this.view = view;
    }

    public static ValueAnimator.AnimatorUpdateListener create(ParallaxListView view) {
        return new ParallaxAnimatorListener(view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.updateImageHeight(animation);
    }
}
