package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

import io.reactivex.functions.Function;

/**
 * Holds no state, so one instance is shared. It maps each goods bean through
 * the goods item's toString().
 */
final class GoodsMapper implements Function {
  private static final GoodsMapper INSTANCE = new GoodsMapper();

  private GoodsMapper() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override public Object apply(Object value) throws Exception {
    return ((ShopHomeBean.GoodBean.GoodsListBean) value).toString();
  }
}
