/*
 * Item click listener for the reason list: each tap forwards the clicked view and its adapter
 * position to OrderBackOnlineFragment.onReasonClick. Instances come only from create, which binds
 * one fragment.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class OrderBackItemClickListener implements ListAdapter2.OnItemClickListener {
  private final OrderBackOnlineFragment fragment;

  private OrderBackItemClickListener(OrderBackOnlineFragment orderBackOnlineFragment) {
    this.fragment = orderBackOnlineFragment;
  }

  @Override
  public void onItemClick(View view, int position) {
    this.fragment.onReasonClick(view,position);
  }

  public static ListAdapter2.OnItemClickListener create(
      OrderBackOnlineFragment orderBackOnlineFragment) {
    return new OrderBackItemClickListener(orderBackOnlineFragment);
  }
}
