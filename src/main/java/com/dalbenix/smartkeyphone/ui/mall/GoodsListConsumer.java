package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopOrderDetailsByOrderId;

import io.reactivex.functions.Consumer;

/**
 * Holds no state, so one shared instance is used. Each emitted goods item is unselected.
 */
final class GoodsListConsumer implements Consumer {
  private static final GoodsListConsumer INSTANCE = new GoodsListConsumer();

  private GoodsListConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object goods) throws Exception {
    ((ShopOrderDetailsByOrderId.GoodsListBean) goods).setSelected(false);
  }
}
