/*
 * Forwards a click to AccountBalanceFragment.goToSetPayPwd, passing along the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import android.view.View;


final class AccountBalanceActionListener implements View.OnClickListener {
    private final AccountBalanceFragment fragment;

    private AccountBalanceActionListener(AccountBalanceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to build one. Each call returns
     * a new listener bound to the given fragment.
     */
    public static View.OnClickListener create(AccountBalanceFragment fragment) {
        return new AccountBalanceActionListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.goToSetPayPwd(view);
    }
}
