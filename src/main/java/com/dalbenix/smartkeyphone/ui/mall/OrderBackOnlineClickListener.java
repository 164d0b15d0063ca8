/*
 * Forwards each click, with its view, to OrderBackOnlineFragment.onBackClick; the private
 * constructor means instances are built only through create, each bound to one fragment.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class OrderBackOnlineClickListener implements View.OnClickListener {
  private final OrderBackOnlineFragment fragment;

  private OrderBackOnlineClickListener(OrderBackOnlineFragment orderBackOnlineFragment) {
    this.fragment = orderBackOnlineFragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onBackClick(view);
  }

  public static View.OnClickListener create(OrderBackOnlineFragment orderBackOnlineFragment) {
    return new OrderBackOnlineClickListener(orderBackOnlineFragment);
  }
}
