/*
 * Adapts a View.OnClickListener slot to a fragment method; create, the only entry point because
 * the constructor is private, binds one OrderBackFragment per instance.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

/**
 * Routes the submit button click to OrderBackFragment.onClick with the clicked view.
 */
final class OrderBackSubmitListener implements View.OnClickListener {
  private final OrderBackFragment fragment;

  private OrderBackSubmitListener(OrderBackFragment orderBackFragment) {
    this.fragment = orderBackFragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.onClick(view);
  }

  public static View.OnClickListener create(OrderBackFragment orderBackFragment) {
    return new OrderBackSubmitListener(orderBackFragment);
  }
}
