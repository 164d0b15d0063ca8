/*
 * Forwards each click to KeyAddFragment.showPickerDialog with the clicked view; create binds the
 * listener to one fragment.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class KeyAddPayTypeClickListener implements View.OnClickListener {
    private final KeyAddFragment fragment;

    private KeyAddPayTypeClickListener(KeyAddFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so listeners are made only here.
     */
    public static View.OnClickListener create(KeyAddFragment fragment) {
        return new KeyAddPayTypeClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.showPickerDialog(view);
    }
}
