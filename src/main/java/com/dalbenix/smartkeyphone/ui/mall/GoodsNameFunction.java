package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopOrderDetailsByOrderId;

import io.reactivex.functions.Function;

/**
 * Stateless singleton that maps each GoodsListBean to its price as a Float.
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
    return Float.valueOf(((ShopOrderDetailsByOrderId.GoodsListBean) o).getGoodsPrice());
  }
}
