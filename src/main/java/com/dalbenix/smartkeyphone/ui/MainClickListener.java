/*
 * The clicked view reaches MainActivity.onLoginClick unchanged; the activity is fixed when create
 * builds the listener, and create is the only route outside code has because the constructor is
 * private.
 */
package com.dalbenix.smartkeyphone.ui;

import android.view.View;

/**
 * Confirm button of the forced-logout dialog: forwards to MainActivity.onLoginClick.
 */
final class MainClickListener implements View.OnClickListener {

    private final MainActivity activity;

    private MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new MainClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onLoginClick(view);
    }
}
