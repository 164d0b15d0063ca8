package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted goods bean to the fragment's showGoodsDetail. Any element that is not
 * GoodsListBean throws ClassCastException.
 */
final class GoodsSelectConsumer implements Consumer {
  private final ShopHomeFragment fragment;

  private GoodsSelectConsumer(ShopHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ShopHomeFragment fragment) {
    return new GoodsSelectConsumer(fragment);
  }

  @Override public void accept(Object item) throws Exception {
    fragment.showGoodsDetail((ShopHomeBean.GoodBean.GoodsListBean) item);
  }
}
