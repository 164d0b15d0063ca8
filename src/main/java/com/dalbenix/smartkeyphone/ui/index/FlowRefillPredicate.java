/*
 * Shared, stateless RxJava predicate that passes only refills whose isSelected is true. Any value
 * that is not a PhoneBillFlowRefill fails the cast with ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.index;

import com.dalbenix.smartkeyphone.bean.PhoneBillFlowRefill;

import io.reactivex.functions.Predicate;

final class FlowRefillPredicate implements Predicate {
    private static final FlowRefillPredicate INSTANCE = new FlowRefillPredicate();

    private FlowRefillPredicate() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(final Object value) {
        return ((PhoneBillFlowRefill) value).isSelected();
    }
}
