/*
 * Click listener that forwards each click to the send-verify-code fragment's onBackClick with the
 * clicked view. create returns it typed as a View.OnClickListener.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class SendVerifyCodeClickListener implements View.OnClickListener {
    private final SendVerifyCodeFragment fragment;

    private SendVerifyCodeClickListener(SendVerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SendVerifyCodeFragment fragment) {
        return new SendVerifyCodeClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
