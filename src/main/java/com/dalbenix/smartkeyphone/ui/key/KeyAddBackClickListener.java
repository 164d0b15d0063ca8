/*
 * Sends each click on its view to the key-add fragment's onBackClick. The private constructor
 * forces callers through create, which returns the plain listener type.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class KeyAddBackClickListener implements View.OnClickListener {
    private final KeyAddFragment fragment;

    private KeyAddBackClickListener(KeyAddFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(KeyAddFragment fragment) {
        return new KeyAddBackClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
