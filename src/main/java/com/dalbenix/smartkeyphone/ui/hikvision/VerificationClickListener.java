/*
 * Click listener for the verification screen that passes each click, with its view, to
 * onBackClick; instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

final class VerificationClickListener implements View.OnClickListener {
    private final EZVerificationFragment fragment;

    private VerificationClickListener(final EZVerificationFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final EZVerificationFragment fragment) {
        return new VerificationClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onBackClick(view);
    }
}
