/*
 * Click listener for the sign page's title bar back area; it forwards the click to
 * SignHomeFragment.onBackClick, which pops the page, and create ties each instance to one
 * fragment.
 */
package com.dalbenix.smartkeyphone.ui.sign;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private final SignHomeFragment fragment;

    private BackClickListener(SignHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SignHomeFragment fragment) {
        return new BackClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onBackClick(v);
    }
}
