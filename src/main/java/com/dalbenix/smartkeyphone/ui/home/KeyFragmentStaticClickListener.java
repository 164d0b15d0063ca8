package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

/**
 * One shared, stateless instance that holds no fragment. Each click goes to the static
 * KeyFragment.onNoOpClick with the view.
 */
final class KeyFragmentStaticClickListener implements View.OnClickListener {
    private static final KeyFragmentStaticClickListener instance = new KeyFragmentStaticClickListener();

    private KeyFragmentStaticClickListener() {
    }
    @Override
    public void onClick(View view) {
        KeyFragment.onNoOpClick(view);
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }
}
