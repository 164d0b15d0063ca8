/*
 * Passes each value it accepts to AccountWithdrawalsFragment.setSubmitEnabled.
 */
package com.dalbenix.smartkeyphone.ui.balance;


final class WithdrawalResultConsumer implements io.reactivex.functions.Consumer {
    private final AccountWithdrawalsFragment fragment;

    private WithdrawalResultConsumer(AccountWithdrawalsFragment fragment) {
        this.fragment = fragment;
    }

    public static io.reactivex.functions.Consumer create(AccountWithdrawalsFragment fragment) {
        return new WithdrawalResultConsumer(fragment);
    }

    @Override
    public void accept(Object enabled) throws Exception {
        // The raw Consumer type delivers an Object, so a value that is not a Boolean throws
        // ClassCastException here.
        fragment.setSubmitEnabled((Boolean) enabled);
    }
}
