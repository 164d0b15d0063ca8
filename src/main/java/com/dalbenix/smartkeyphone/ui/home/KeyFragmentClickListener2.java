package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

/**
 * Any click on the attached view dismisses the open-door popup through the fragment.
 */
final class KeyFragmentClickListener2 implements View.OnClickListener {
    private final KeyFragment fragment;

    private KeyFragmentClickListener2(KeyFragment keyFragment) {
        this.fragment = keyFragment;
    }

    public static View.OnClickListener of(KeyFragment keyFragment) {
        return new KeyFragmentClickListener2(keyFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.dismissOpenDoorPopup(view);
    }
}
