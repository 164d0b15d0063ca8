package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

import io.reactivex.functions.Predicate;

/**
 * Predicate bound to one goods bean; each item passes when the item is the same goods as the
 * bound one (equal toString()). Elements that are not GoodsListBean fail the cast.
 */
final class GoodsMatchPredicate implements Predicate {
  private final ShopHomeBean.GoodBean.GoodsListBean bean;

  private GoodsMatchPredicate(ShopHomeBean.GoodBean.GoodsListBean bean) {
    this.bean = bean;
  }

  public static Predicate create(ShopHomeBean.GoodBean.GoodsListBean bean) {
    return new GoodsMatchPredicate(bean);
  }

  @Override public boolean test(Object value) throws Exception {
    return value.toString().equals(bean.toString());
  }
}
