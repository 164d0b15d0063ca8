/*
 * Click listener that hands each click to the change-gate-order fragment's onBackClick. create
 * hides the private constructor and returns the listener as a plain View.OnClickListener.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class ChangeGateOrderBackListener implements View.OnClickListener {
    private final ChangeGateOrderFragment fragment;

    private ChangeGateOrderBackListener(ChangeGateOrderFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ChangeGateOrderFragment fragment) {
        return new ChangeGateOrderBackListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
