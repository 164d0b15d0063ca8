package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

/**
 * Click listener that forwards to KeyAddFragment's onBackClick. It keeps a strong reference to the
 * fragment.
 */
final class KeyAddCheckClickListener implements View.OnClickListener {
    private final KeyAddFragment fragment;

    private KeyAddCheckClickListener(KeyAddFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(KeyAddFragment fragment) {
        return new KeyAddCheckClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
