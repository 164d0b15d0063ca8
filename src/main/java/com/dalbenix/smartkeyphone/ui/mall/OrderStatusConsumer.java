/*
 * RxJava consumer that hands each emitted value, cast to a raw List, to
 * MyOrderDetailsStatusFragment.loadOrders.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import io.reactivex.functions.Consumer;

import java.util.List;

final class OrderStatusConsumer implements Consumer {
  private final MyOrderDetailsStatusFragment fragment;

  private OrderStatusConsumer(MyOrderDetailsStatusFragment myOrderDetailsStatusFragment) {
    this.fragment = myOrderDetailsStatusFragment;
  }

  /**
   * Only the List cast is checked here; element types are not, so a wrong element type fails
   * later, where loadOrders uses the elements.
   */
  @Override
  public void accept(Object object) throws Exception {
    this.fragment.loadOrders((List)object);
  }

  public static Consumer create(MyOrderDetailsStatusFragment myOrderDetailsStatusFragment) {
    return new OrderStatusConsumer(myOrderDetailsStatusFragment);
  }
}
