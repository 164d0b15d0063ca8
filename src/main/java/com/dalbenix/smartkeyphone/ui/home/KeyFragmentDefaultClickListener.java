package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

/**
 * One shared, stateless instance that holds no fragment reference. Each click goes to the static
 * KeyFragment.onNoOpClick.
 */
final class KeyFragmentDefaultClickListener implements View.OnClickListener {
    private static final KeyFragmentDefaultClickListener instance = new KeyFragmentDefaultClickListener();

    private KeyFragmentDefaultClickListener() {
    }
    @Override
    public void onClick(View view) {
        KeyFragment.onNoOpClick(view);
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }
}
