/*
 * Close-icon click handler: holds the CommonAlertDialog given to create and forwards each click to
 * its onCloseClicked, which dismisses the dialog.
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class AlertCloseClickListener implements View.OnClickListener {
    private final CommonAlertDialog dialog;

    private AlertCloseClickListener(CommonAlertDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(CommonAlertDialog dialog) {
        return new AlertCloseClickListener(dialog);
    }

    @Override
    public void onClick( View v) {
        dialog.onCloseClicked(v);
    }
}
