/*
 * Holds one adapter and one account for a row's edit button. On a tap it passes the account and
 * the tapped view to the adapter's editAccount.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyChequeAccount;

final class ChequeAccountEditListener implements View.OnClickListener {
    private final ChequeAccountAdapter adapter;
    private final MyChequeAccount account;

    private ChequeAccountEditListener(ChequeAccountAdapter adapter, MyChequeAccount account) {
        this.adapter = adapter;
        this.account = account;
    }

    /**
     * Returns the interface type, so callers never depend on this class. Each call makes a fresh
     * instance tied to one row.
     */
    public static View.OnClickListener create(ChequeAccountAdapter adapter, MyChequeAccount account) {
        return new ChequeAccountEditListener(adapter, account);
    }

    @Override
    public void onClick(View v) {
        adapter.editAccount(account, v);
    }
}
