/*
 * RxJava consumer that takes each emitted value, casts it to Boolean and passes it to
 * OrderBackOnlineFragment.updateSubmitButton.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import io.reactivex.functions.Consumer;

final class OrderBackResultConsumer implements Consumer {
  private final OrderBackOnlineFragment fragment;

  private OrderBackResultConsumer(OrderBackOnlineFragment orderBackOnlineFragment) {
    this.fragment = orderBackOnlineFragment;
  }

  /**
   * A non-Boolean emission throws ClassCastException here.
   */
  @Override
  public void accept(Object result) throws Exception {
    this.fragment.updateSubmitButton((Boolean)result);
  }

  public static Consumer create(OrderBackOnlineFragment orderBackOnlineFragment) {
    return new OrderBackResultConsumer(orderBackOnlineFragment);
  }
}
