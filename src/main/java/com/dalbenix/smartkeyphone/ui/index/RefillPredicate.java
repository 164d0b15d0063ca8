/*
 * Single shared RxJava predicate that keeps only selected refills. It holds no state, and any
 * value that is not a PhoneBillFlowRefill throws ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.index;

import com.dalbenix.smartkeyphone.bean.PhoneBillFlowRefill;

import io.reactivex.functions.Predicate;

final class RefillPredicate implements Predicate {
    private static final RefillPredicate INSTANCE = new RefillPredicate();

    private RefillPredicate() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(final Object value) {
        return ((PhoneBillFlowRefill) value).isSelected();
    }
}
