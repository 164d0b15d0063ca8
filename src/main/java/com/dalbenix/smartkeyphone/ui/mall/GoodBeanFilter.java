package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

import io.reactivex.functions.Predicate;

/**
 * Holds no state, so one instance is shared. It tests GoodBean, not GoodsListBean, via
 * ShopHomeFragment.access$10400.
 */
final class GoodBeanFilter implements Predicate {
  private static final GoodBeanFilter INSTANCE = new GoodBeanFilter();

  private GoodBeanFilter() {}

  public static Predicate getInstance() {
    return INSTANCE;
  }

  @Override public boolean test(Object value) throws Exception {
    return ShopHomeFragment.access$10400((ShopHomeBean.GoodBean) value);
  }
}
