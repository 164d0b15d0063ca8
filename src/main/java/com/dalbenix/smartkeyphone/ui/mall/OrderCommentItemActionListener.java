/*
 * Item click listener for a ListAdapter2 list. It forwards the clicked view and position, together
 * with the list and CommentMarkAdapter captured at create, to the fragment's
 * onDeliveryMarkClicked.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.dalbenix.smartkeyphone.adapter.CommentMarkAdapter;

import java.util.List;

final class OrderCommentItemActionListener implements ListAdapter2.OnItemClickListener {
  private final OrderCommentFragment fragment;

  private final List list;

  private final CommentMarkAdapter goods;

  private OrderCommentItemActionListener(OrderCommentFragment fragment, List list,
      CommentMarkAdapter goods) {
    this.fragment = fragment;
    this.list = list;
    this.goods = goods;
  }

  public static ListAdapter2.OnItemClickListener create(OrderCommentFragment fragment,
      List list, CommentMarkAdapter goods) {
    return new OrderCommentItemActionListener(fragment, list, goods);
  }

  /**
   * The position is passed on as the adapter reports it; the fragment maps it into the list.
   */
  @Override
  public void onItemClick(View view, int position) {
    fragment.onDeliveryMarkClicked(list, goods, view, position);
  }
}
