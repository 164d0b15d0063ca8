/*
 * Forwards a click to ChequeAccountFragment.onBackClick, passing along the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import android.view.View;


final class ChequeAccountClickListener implements View.OnClickListener {
    private final ChequeAccountFragment fragment;

    private ChequeAccountClickListener(ChequeAccountFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to build one. Each call returns
     * a new listener bound to the given fragment.
     */
    public static View.OnClickListener create(ChequeAccountFragment fragment) {
        return new ChequeAccountClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
