package com.hyphenate.chatui.ui;

import android.view.View;

/**
 * Click listener that sends any click on its view to the fragment's onLeftClick.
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
