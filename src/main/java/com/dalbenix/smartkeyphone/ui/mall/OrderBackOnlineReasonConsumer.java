/*
 * RxJava Consumer that calls the fragment's appendReason once for each emitted
 * OrderBackOnlineReason, in emission order. Behind a filter using GoodsReasonSelectedPredicate, it
 * receives only selected reasons.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.OrderBackOnlineReason;

import io.reactivex.functions.Consumer;

final class OrderBackOnlineReasonConsumer implements Consumer {
  private final OrderBackOnlineFragment fragment;

  private OrderBackOnlineReasonConsumer(OrderBackOnlineFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderBackOnlineFragment fragment) {
    return new OrderBackOnlineReasonConsumer(fragment);
  }

  @Override
  public void accept(Object reason) throws Exception {
    fragment.appendReason((OrderBackOnlineReason) reason);
  }
}
