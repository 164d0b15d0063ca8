/*
 * Relays each click on the view it is set on to the refill fragment's onBackClick, passing the
 * clicked view; the private constructor leaves create as the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.view.View;

final class PhoneFlowRefillBackClickListener implements View.OnClickListener {
    private final PhoneFlowRefillFragment fragment;

    private PhoneFlowRefillBackClickListener(PhoneFlowRefillFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PhoneFlowRefillFragment fragment) {
        return new PhoneFlowRefillBackClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
