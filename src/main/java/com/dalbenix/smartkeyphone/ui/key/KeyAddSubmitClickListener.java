/*
 * Hands each click on its view to the key-add fragment's onDistributeClick, passing the clicked
 * view. The private constructor leaves create as the only entry point.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class KeyAddSubmitClickListener implements View.OnClickListener {
    private final KeyAddFragment fragment;

    private KeyAddSubmitClickListener(KeyAddFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(KeyAddFragment fragment) {
        return new KeyAddSubmitClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onDistributeClick(view);
    }
}
