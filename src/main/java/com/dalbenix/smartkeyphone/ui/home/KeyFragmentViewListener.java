/*
 * Sends each click on its view to dismissSwitchGuide on the KeyFragment given at creation, along
 * with the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

final class KeyFragmentViewListener implements View.OnClickListener {
    private final KeyFragment keyFragment;

    private KeyFragmentViewListener(KeyFragment keyFragment) {
        this.keyFragment = keyFragment;
    }
    @Override
    public void onClick(View view) {
        this.keyFragment.dismissSwitchGuide(view);
    }

    /**
     * Each call returns a new listener.
     */
    public static View.OnClickListener create(KeyFragment keyFragment) {
        return new KeyFragmentViewListener(keyFragment);
    }
}
