/*
 * Stateless RxJava Predicate that accepts a LifePayEstateEntity only when isSelected returns true;
 * getInstance always hands out one shared instance.
 */
package com.dalbenix.smartkeyphone.ui.life;

import com.dalbenix.smartkeyphone.bean.LifePayEstateEntity;

import io.reactivex.functions.Predicate;

final class SelectedEstateFilter implements Predicate {

    private static final SelectedEstateFilter instance = new SelectedEstateFilter();

    private SelectedEstateFilter() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(Object o) {
        // An object of any other type fails the cast with ClassCastException.
        return ((LifePayEstateEntity) o).isSelected();
    }
}
