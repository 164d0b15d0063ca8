/*
 * RxJava Consumer that appends each emitted item to the list given to create, cast to
 * GoodsListBean. An item of any other type throws ClassCastException and is not added.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopOrderDetailsByOrderId;

import io.reactivex.functions.Consumer;

import java.util.List;

final class GoodsListCollector implements Consumer {
  private final List list;

  private GoodsListCollector(List list) {
    this.list = list;
  }

  public static Consumer create(List list) {
    return new GoodsListCollector(list);
  }

  @Override
  public void accept(Object goods) {
    list.add((ShopOrderDetailsByOrderId.GoodsListBean) goods);
  }
}
