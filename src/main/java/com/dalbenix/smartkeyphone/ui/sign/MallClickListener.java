/*
 * Click listener for the sign-success dialog's right button; it forwards the click to
 * SignHomeFragment.onDialogMallClick, which opens the integral mall web page for the current user.
 */
package com.dalbenix.smartkeyphone.ui.sign;

import android.view.View;

final class MallClickListener implements View.OnClickListener {
    private final SignHomeFragment fragment;

    private MallClickListener(SignHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SignHomeFragment fragment) {
        return new MallClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onDialogMallClick(v);
    }
}
