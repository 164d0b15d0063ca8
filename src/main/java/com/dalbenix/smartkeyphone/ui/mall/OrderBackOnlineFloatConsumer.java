/*
 * RxJava Consumer that hands each emitted value to the fragment's setRefundMoney, cast to Float,
 * such as the values StringToFloatFunction produces. A non-Float item throws ClassCastException.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import io.reactivex.functions.Consumer;

final class OrderBackOnlineFloatConsumer implements Consumer {
  private final OrderBackOnlineFragment fragment;

  private OrderBackOnlineFloatConsumer(OrderBackOnlineFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderBackOnlineFragment fragment) {
    return new OrderBackOnlineFloatConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.setRefundMoney((Float) value);
  }
}
