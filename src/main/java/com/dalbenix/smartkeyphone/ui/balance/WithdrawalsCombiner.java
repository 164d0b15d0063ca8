/*
 * Turns a price and an account value into whatever AccountWithdrawalsFragment.combineInputs
 * returns for them.
 */
package com.dalbenix.smartkeyphone.ui.balance;


final class WithdrawalsCombiner implements io.reactivex.functions.BiFunction {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    private static final WithdrawalsCombiner INSTANCE = new WithdrawalsCombiner();

    private WithdrawalsCombiner() {
    }

    public static io.reactivex.functions.BiFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object price, Object account) throws Exception {
        // Both arguments must be CharSequence values, or the casts throw ClassCastException.
        return AccountWithdrawalsFragment.combineInputs(((CharSequence) price), ((CharSequence) account));
    }
}
