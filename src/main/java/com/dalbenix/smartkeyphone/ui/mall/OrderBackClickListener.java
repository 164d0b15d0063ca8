/*
 * Forwards each click, with the clicked view, to OrderBackFragment.onBackClick; the private
 * constructor leaves create as the only way to bind a listener to a fragment.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class OrderBackClickListener implements View.OnClickListener {
  private final OrderBackFragment fragment;

  private OrderBackClickListener(OrderBackFragment orderBackFragment) {
    this.fragment = orderBackFragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onBackClick(view);
  }

  public static View.OnClickListener create(OrderBackFragment orderBackFragment) {
    return new OrderBackClickListener(orderBackFragment);
  }
}
