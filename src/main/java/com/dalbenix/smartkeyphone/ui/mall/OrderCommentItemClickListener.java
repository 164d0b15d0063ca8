/*
 * Item click listener for a ListAdapter2 list. It forwards the clicked view and position, together
 * with the list and CommentMarkAdapter captured at create, to the fragment's onServiceMarkClicked.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.dalbenix.smartkeyphone.adapter.CommentMarkAdapter;

import java.util.List;

final class OrderCommentItemClickListener implements ListAdapter2.OnItemClickListener {
  private final OrderCommentFragment fragment;

  private final List list;

  private final CommentMarkAdapter goods;

  private OrderCommentItemClickListener(OrderCommentFragment fragment, List list,
      CommentMarkAdapter goods) {
    this.fragment = fragment;
    this.list = list;
    this.goods = goods;
  }

  public static ListAdapter2.OnItemClickListener create(OrderCommentFragment fragment,
      List list, CommentMarkAdapter goods) {
    return new OrderCommentItemClickListener(fragment, list, goods);
  }

  /**
   * This differs from OrderCommentItemActionListener only in the fragment method it calls, so the
   * two kinds of mark lists can use the same adapter type.
   */
  @Override
  public void onItemClick(View view, int position) {
    fragment.onServiceMarkClicked(list, goods, view, position);
  }
}
