/*
 * Sends each click on its view to sharePasswordOnClick on the KeyFragment given at creation, along
 * with the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

final class KeyFragmentAltClickListener implements View.OnClickListener {
    private final KeyFragment keyFragment;

    private KeyFragmentAltClickListener(KeyFragment keyFragment) {
        this.keyFragment = keyFragment;
    }
    @Override
    public void onClick(View view) {
        this.keyFragment.sharePasswordOnClick(view);
    }

    /**
     * Each call returns a fresh listener for that fragment.
     */
    public static View.OnClickListener create(KeyFragment keyFragment) {
        return new KeyFragmentAltClickListener(keyFragment);
    }
}
