/*
 * Relays each click on the view it is set on to the fragment's onBackClick, passing the clicked
 * view; the private constructor leaves create as the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

final class KeyManagementBackClickListener implements View.OnClickListener {
    private final KeyManagementFragment fragment;

    private KeyManagementBackClickListener(KeyManagementFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(KeyManagementFragment fragment) {
        return new KeyManagementBackClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
