package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

/**
 * Holds no state, so one shared instance serves all views. Every click goes to the static
 * KeyFragment.onNoOpClick.
 */
final class KeyFragmentResetClickListener implements View.OnClickListener {
    private static final KeyFragmentResetClickListener instance = new KeyFragmentResetClickListener();

    private KeyFragmentResetClickListener() {
    }
    @Override
    public void onClick(View view) {
        KeyFragment.onNoOpClick(view);
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }
}
