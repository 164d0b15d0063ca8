/*
 * Forwards a click to AccountBalanceFragment.onBackClick, passing along the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import android.view.View;


final class AccountBalanceClickListener implements View.OnClickListener {
    private final AccountBalanceFragment fragment;

    private AccountBalanceClickListener(AccountBalanceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to build one. Each call returns
     * a new listener bound to the given fragment.
     */
    public static View.OnClickListener create(AccountBalanceFragment fragment) {
        return new AccountBalanceClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
