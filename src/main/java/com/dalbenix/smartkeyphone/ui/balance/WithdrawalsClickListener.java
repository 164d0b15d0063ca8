/*
 * Forwards a click to AccountWithdrawalsFragment.onBackClick, passing along the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import android.view.View;


final class WithdrawalsClickListener implements View.OnClickListener {
    private final AccountWithdrawalsFragment fragment;

    private WithdrawalsClickListener(AccountWithdrawalsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to build one. Each call returns
     * a new listener bound to the given fragment.
     */
    public static View.OnClickListener create(AccountWithdrawalsFragment fragment) {
        return new WithdrawalsClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
