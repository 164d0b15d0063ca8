/*
 * Stateless RxJava Predicate, shared as one instance, that passes an OrderBackOnlineReason only
 * when its isSelected is true. Any other item type fails with ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.OrderBackOnlineReason;

import io.reactivex.functions.Predicate;

final class GoodsReasonSelectedPredicate implements Predicate {
  private static final GoodsReasonSelectedPredicate INSTANCE = new GoodsReasonSelectedPredicate();

  private GoodsReasonSelectedPredicate() {
  }

  public static Predicate getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean test(Object reason) {
    return ((OrderBackOnlineReason) reason).isSelected();
  }
}
