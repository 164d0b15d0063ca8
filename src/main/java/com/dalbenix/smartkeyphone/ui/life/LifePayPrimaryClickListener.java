/*
 * Forwards clicks on the view it is attached to into LifePayFragment.onBackClick, passing the
 * clicked view; create is the only entry point because the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;

final class LifePayPrimaryClickListener implements View.OnClickListener {

    private final LifePayFragment fragment;

    private LifePayPrimaryClickListener(LifePayFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LifePayFragment fragment) {
        return new LifePayPrimaryClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }

}
