/*
 * Click listener that hands the clicked view to SendPwdFragment.onLeftClick; it holds the fragment
 * it was created with and keeps no other state.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.view.View;

final class SendPwdClickListener implements View.OnClickListener {
    public static View.OnClickListener create(SendPwdFragment fragment){
        return new SendPwdClickListener(fragment);
    }

    private final SendPwdFragment fragment;

    private SendPwdClickListener(SendPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onLeftClick(view);
    }
}
