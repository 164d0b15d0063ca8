/*
 * Sends each click on its view to dismissPasswordPopup on the KeyFragment given at creation,
 * passing the clicked view along.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

final class PasswordPopupCloseListener implements View.OnClickListener {
    private final KeyFragment keyFragment;

    private PasswordPopupCloseListener(KeyFragment keyFragment) {
        this.keyFragment = keyFragment;
    }
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.keyFragment.dismissPasswordPopup(view);
    }

    /**
     * Each call returns a new listener bound to that fragment.
     */
    public static View.OnClickListener create(KeyFragment keyFragment) {
        return new PasswordPopupCloseListener(keyFragment);
    }
}
