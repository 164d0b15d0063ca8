/*
 * Positive-button click handler: holds the CommonAlertDialog and the caller's listener, which may
 * be null, and passes both with the clicked view to onPositiveClicked, which runs the listener if
 * present and then dismisses.
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class AlertPositiveClickListener implements View.OnClickListener{
    private final CommonAlertDialog dialog;
    private final View.OnClickListener listener;

    private AlertPositiveClickListener(CommonAlertDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public static View.OnClickListener create(CommonAlertDialog alertDialog, View.OnClickListener listener) {
        return new AlertPositiveClickListener(alertDialog, listener);
    }

    @Override
    public void onClick(View view) {
        dialog.onPositiveClicked(listener, view);
    }
}
