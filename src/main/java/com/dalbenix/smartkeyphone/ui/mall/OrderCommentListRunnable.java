/*
 * Runnable that calls the fragment's onImagesReady with the two lists captured at create. Because
 * it is a Runnable, the call can be deferred, for example by posting it to another thread's queue.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import java.util.List;

final class OrderCommentListRunnable implements Runnable {
  private final OrderCommentFragment fragment;

  private final List firstList;

  private final List secondList;

  private OrderCommentListRunnable(OrderCommentFragment fragment, List firstList, List secondList) {
    this.fragment = fragment;
    this.firstList = firstList;
    this.secondList = secondList;
  }

  public static Runnable create(OrderCommentFragment fragment, List firstList,
      List secondList) {
    return new OrderCommentListRunnable(fragment, firstList, secondList);
  }

  @Override
  public void run() {
    fragment.onImagesReady(firstList, secondList);
  }
}
