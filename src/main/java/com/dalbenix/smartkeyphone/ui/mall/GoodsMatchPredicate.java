package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

import io.reactivex.functions.Predicate;

/**
 * Predicate bound to one goods bean; each item passes when ShopHomeFragment.access$9800(bean,
 * item) is true. Elements that are not GoodsListBean fail the cast.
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
    return ShopHomeFragment.access$9800(bean, (ShopHomeBean.GoodBean.GoodsListBean) value);
  }
}
