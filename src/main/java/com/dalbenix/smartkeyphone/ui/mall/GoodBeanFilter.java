package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

import io.reactivex.functions.Predicate;

/**
 * Holds no state, so one instance is shared. It tests GoodBean, not GoodsListBean: a
 * class passes unless it is the special ("1") one.
 */
final class GoodBeanFilter implements Predicate {
  private static final GoodBeanFilter INSTANCE = new GoodBeanFilter();

  private GoodBeanFilter() {}

  public static Predicate getInstance() {
    return INSTANCE;
  }

  @Override public boolean test(Object value) throws Exception {
    return !"1".equals(((ShopHomeBean.GoodBean) value).getSpecial());
  }
}
