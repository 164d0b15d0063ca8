/*
 * Click listener that forwards each click, with the clicked view, to the fragment's onBackClicked.
 * Instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class OrderCommentClickListener implements View.OnClickListener {
  private final OrderCommentFragment fragment;

  private OrderCommentClickListener(OrderCommentFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(OrderCommentFragment fragment) {
    return new OrderCommentClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClicked(view);
  }
}
