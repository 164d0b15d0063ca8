/*
 * RxJava Consumer that passes each emitted Float to the fragment's accumulatePrice, together with
 * the two lists captured at create.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import io.reactivex.functions.Consumer;

import java.util.List;

final class OrderBackOnlineListFloatConsumer implements Consumer {
  private final OrderBackOnlineFragment fragment;

  /**
   * Only references to the lists are kept, so changes made to them after create are visible at the
   * next emission.
   */
  private final List firstList;

  private final List secondList;

  private OrderBackOnlineListFloatConsumer(OrderBackOnlineFragment fragment, List firstList,
      List secondList) {
    this.fragment = fragment;
    this.firstList = firstList;
    this.secondList = secondList;
  }

  public static Consumer create(OrderBackOnlineFragment fragment, List firstList,
      List secondList) {
    return new OrderBackOnlineListFloatConsumer(fragment, firstList, secondList);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.accumulatePrice(firstList, secondList, (Float) value);
  }
}
