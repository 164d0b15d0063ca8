/*
 * Three-argument RxJava function that passes its inputs to OrderBackOnlineFragment.canSubmit and
 * returns whatever that method gives back.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.adapter.BackReasonAdapter;

import io.reactivex.functions.Function3;

final class OrderBackCombineFunction implements Function3 {
  private final OrderBackOnlineFragment fragment;

  private OrderBackCombineFunction(OrderBackOnlineFragment orderBackOnlineFragment) {
    this.fragment = orderBackOnlineFragment;
  }

  /**
   * Inputs arrive as raw Objects and are cast to CharSequence, CharSequence and BackReasonAdapter
   * in that order, so the sources must be combined in the same order or apply throws
   * ClassCastException.
   */
  @Override
  public Object apply(Object accountText, Object moneyText, Object adapter) throws Exception {
    return this.fragment.canSubmit((CharSequence)accountText, (CharSequence)moneyText, (BackReasonAdapter)adapter);
  }

  public static Function3 create(OrderBackOnlineFragment orderBackOnlineFragment) {
    return new OrderBackCombineFunction(orderBackOnlineFragment);
  }
}
