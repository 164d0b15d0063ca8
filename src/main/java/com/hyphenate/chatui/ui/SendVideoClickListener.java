/*
 * Gives SendVideoFragment a click handler built through create, one new instance per call, which
 * keeps a reference to the fragment for as long as the listener lives.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * Closes the fragment (pop) on every click.
 */
final class SendVideoClickListener implements View.OnClickListener {
    private final SendVideoFragment fragment;

    private SendVideoClickListener(SendVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SendVideoFragment fragment) {
        return new SendVideoClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.pop();
    }
}
