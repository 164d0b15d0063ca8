/*
 * Sends each click, with its view, to onStartClick on the GuidePagerAdapter nested in
 * WelcomeActivity rather than to the activity itself; create is the only entry point because the
 * constructor is private.
 */
package com.dalbenix.smartkeyphone.ui;

import android.view.View;

/**
 * Click on the guide's start button: forwards to GuidePagerAdapter.onStartClick.
 */
final class WelcomeClickListener implements View.OnClickListener {

    private final WelcomeActivity.GuidePagerAdapter adapter;

    private WelcomeClickListener(WelcomeActivity.GuidePagerAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(WelcomeActivity.GuidePagerAdapter adapter) {
        return new WelcomeClickListener(adapter);
    }

    @Override
    public void onClick(View view) {
        adapter.onStartClick(view);
    }
}
