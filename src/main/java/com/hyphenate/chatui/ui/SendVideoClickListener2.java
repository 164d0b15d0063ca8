/*
 * Holds one SendVideoFragment for a click listener built through create. The clicked view is
 * ignored, so every view it is set on makes the same pop call.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * Closes the fragment (pop) on every click.
 */
final class SendVideoClickListener2 implements View.OnClickListener {

    private final SendVideoFragment fragment;

    private SendVideoClickListener2(SendVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SendVideoFragment fragment) {
        return new SendVideoClickListener2(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.pop();
    }
}
