package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

/**
 * One shared, stateless instance that holds no fragment. Each click goes to the static
 * KeyFragment.onNoOpClick.
 */
final class KeyFragmentTimerClickListener implements View.OnClickListener {
    private static final KeyFragmentTimerClickListener instance = new KeyFragmentTimerClickListener();

    private KeyFragmentTimerClickListener() {
    }
    @Override
    public void onClick(View view) {
        KeyFragment.onNoOpClick(view);
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }
}
