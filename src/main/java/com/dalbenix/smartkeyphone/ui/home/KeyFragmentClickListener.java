/*
 * Sends each click on its view to sharePasswordByBle on the KeyFragment given at creation, along
 * with the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

final class KeyFragmentClickListener implements View.OnClickListener {
    private final KeyFragment keyFragment;

    private KeyFragmentClickListener(KeyFragment keyFragment) {
        this.keyFragment = keyFragment;
    }
    @Override
    public void onClick(View view) {
        this.keyFragment.sharePasswordByBle(view);
    }

    /**
     * Each call returns a new listener bound to that fragment.
     */
    public static View.OnClickListener create(KeyFragment keyFragment) {
        return new KeyFragmentClickListener(keyFragment);
    }
}
