/*
 * Negative-button click handler: holds the CommonAlertDialog and the caller's listener, which may
 * be null, and passes both with the clicked view to onNegativeClicked, which runs the listener if
 * present and then dismisses.
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class AlertNegativeClickListener implements View.OnClickListener {
    private final CommonAlertDialog dialog;
    private final View.OnClickListener listener;

    private AlertNegativeClickListener(CommonAlertDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public static View.OnClickListener create(CommonAlertDialog alertDialog, View.OnClickListener listener) {
        return new AlertNegativeClickListener(alertDialog, listener);
    }

    @Override
    public void onClick(View view) {
        dialog.onNegativeClicked(listener, view);
    }
}
