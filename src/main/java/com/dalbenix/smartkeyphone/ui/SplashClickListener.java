/*
 * Hands each click's view to SplashActivity.onAdClick; the activity is fixed when create builds
 * the listener, so every click reaches that same activity instance.
 */
package com.dalbenix.smartkeyphone.ui;

import android.view.View;

/**
 * Click on the splash ad: forwards to SplashActivity.onAdClick.
 */
final class SplashClickListener implements View.OnClickListener {

    private final SplashActivity activity;

    private SplashClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SplashActivity activity) {
        return new SplashClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onAdClick(view);
    }
}
