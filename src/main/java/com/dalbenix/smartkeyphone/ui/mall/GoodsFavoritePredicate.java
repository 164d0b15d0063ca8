package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

import io.reactivex.functions.Predicate;

/**
 * Predicate bound to one goods bean; each item passes when the item has the bound goods' id. Elements that are not GoodsListBean fail the cast.
 */
final class GoodsFavoritePredicate implements Predicate {
  private final ShopHomeBean.GoodBean.GoodsListBean bean;

  private GoodsFavoritePredicate(ShopHomeBean.GoodBean.GoodsListBean bean) {
    this.bean = bean;
  }

  public static Predicate create(ShopHomeBean.GoodBean.GoodsListBean bean) {
    return new GoodsFavoritePredicate(bean);
  }

  @Override public boolean test(Object value) throws Exception {
    return bean.getGoodsId().equals(((ShopHomeBean.GoodBean.GoodsListBean) value).getGoodsId());
  }
}
