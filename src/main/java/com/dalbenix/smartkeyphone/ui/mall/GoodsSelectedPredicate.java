/*
 * Stateless RxJava Predicate, shared as one instance, that passes a GoodsListBean only when its
 * isSelected is true. Any other item type fails with ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopOrderDetailsByOrderId;

import io.reactivex.functions.Predicate;

final class GoodsSelectedPredicate implements Predicate {
  private static final GoodsSelectedPredicate INSTANCE = new GoodsSelectedPredicate();

  private GoodsSelectedPredicate() {
  }

  public static Predicate getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean test(Object goods) {
    return ((ShopOrderDetailsByOrderId.GoodsListBean) goods).isSelected();
  }
}
