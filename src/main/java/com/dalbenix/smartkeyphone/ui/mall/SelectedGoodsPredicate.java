/*
 * Stateless singleton RxJava predicate that keeps only GoodsListBean items whose isSelected
 * returns true; getInstance always returns the same object.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopOrderDetailsByOrderId;

import io.reactivex.functions.Predicate;

final class SelectedGoodsPredicate implements Predicate {
  private static final SelectedGoodsPredicate INSTANCE = new SelectedGoodsPredicate();

  private SelectedGoodsPredicate() {}

  public static Predicate getInstance() {
    return SelectedGoodsPredicate.INSTANCE;
  }

  /**
   * Any other element type throws ClassCastException.
   */
  @Override
  public boolean test(Object o) {
    return ((ShopOrderDetailsByOrderId.GoodsListBean)o).isSelected();
  }
}
