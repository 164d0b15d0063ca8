/*
 * Holds a PayTypeDialog and forwards every click on the view it is attached to to that dialog's
 * onCloseClick, passing the clicked view.
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class ShareActionClickListener implements View.OnClickListener {
    private final PayTypeDialog dialog;

    private ShareActionClickListener(PayTypeDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create( PayTypeDialog alertDialog) {
        return new ShareActionClickListener(alertDialog);
    }

    @Override
    public void onClick(View v) {
        dialog.onCloseClick(v);
    }
}
