package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopOrderDetailsByOrderId;

import io.reactivex.functions.Function;

/**
 * Stateless singleton that maps each GoodsListBean through OrderBackOnlineFragment.access$9800.
 * Any other element type throws ClassCastException.
 */
final class GoodsNameFunction implements Function {
  private static final GoodsNameFunction INSTANCE = new GoodsNameFunction();

  private GoodsNameFunction() {}

  public static Function getInstance() {
    return GoodsNameFunction.INSTANCE;
  }

  @Override
  public Object apply(Object o) throws Exception {
    return OrderBackOnlineFragment.access$9800(((ShopOrderDetailsByOrderId.GoodsListBean)o));
  }
}
