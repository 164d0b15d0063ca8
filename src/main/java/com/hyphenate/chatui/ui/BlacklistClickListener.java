/*
 * Click listener that sends every click, with its view, to BlacklistFragment.onBackClick; create
 * is the only way to build it, as the constructor is private.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class BlacklistClickListener implements View.OnClickListener {

    private final BlacklistFragment fragment;

    private BlacklistClickListener(BlacklistFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BlacklistFragment fragment) {
        return new BlacklistClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
