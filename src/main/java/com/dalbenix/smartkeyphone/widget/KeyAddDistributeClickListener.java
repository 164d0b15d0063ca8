/*
 * Distribute-button handler: holds the KeyAddCheckDialog and the caller's listener, and passes
 * both with the clicked view to onDistributeClicked, which dismisses the dialog and then runs that
 * listener.
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class KeyAddDistributeClickListener implements View.OnClickListener{
    private final KeyAddCheckDialog dialog;
    private final View.OnClickListener listener;

    private KeyAddDistributeClickListener(KeyAddCheckDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public static View.OnClickListener create( KeyAddCheckDialog keyAddCheckDialog, View.OnClickListener listener) {
        return new KeyAddDistributeClickListener(keyAddCheckDialog, listener);
    }

    @Override

    public void onClick(View v) {
        dialog.onDistributeClicked(listener,v);
    }
}
