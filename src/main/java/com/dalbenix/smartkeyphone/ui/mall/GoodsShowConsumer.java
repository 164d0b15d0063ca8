/*
 * Consumer bound to one fragment that passes each emitted shop goods bean to its showGoods; a
 * value of any other type throws ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

import io.reactivex.functions.Consumer;

final class GoodsShowConsumer implements Consumer {
  private final ShopHomeFragment fragment;

  private GoodsShowConsumer(ShopHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ShopHomeFragment fragment) {
    return new GoodsShowConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    fragment.showGoods((ShopHomeBean.GoodBean.GoodsListBean) value);
  }
}
