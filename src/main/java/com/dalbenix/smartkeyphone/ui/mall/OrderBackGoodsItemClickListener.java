/*
 * Item click listener for the goods list that forwards each click, with its view and position, to
 * OrderBackOnlineFragment.onGoodsClick together with the list captured at creation.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

import java.util.List;

final class OrderBackGoodsItemClickListener implements ListAdapter2.OnItemClickListener {
  private final OrderBackOnlineFragment fragment;

  /**
   * Stores the reference given to create and passes it unchanged on every click, so onGoodsClick
   * sees any later changes made to that same list.
   */
  private final List list;

  private OrderBackGoodsItemClickListener(OrderBackOnlineFragment orderBackOnlineFragment,
                                          List list) {
    this.fragment = orderBackOnlineFragment;
    this.list = list;
  }

  @Override
  public void onItemClick(View view, int position) {
    this.fragment.onGoodsClick(this.list, view,position);
  }

  public static ListAdapter2.OnItemClickListener create(OrderBackOnlineFragment orderBackOnlineFragment,
      List list) {
    return new OrderBackGoodsItemClickListener(orderBackOnlineFragment, list);
  }
}
