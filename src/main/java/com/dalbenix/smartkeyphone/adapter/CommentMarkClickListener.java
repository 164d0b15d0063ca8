/*
 * Carries a tap on a mark entry back to the OrderCommentAdapter that built the row. It captures,
 * when the row is bound, the owning adapter, that row's inner mark adapter and its goods item, so
 * a tap updates exactly that row's marks and stored mark.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.dalbenix.smartkeyphone.bean.MyOrderListBean;

final class CommentMarkClickListener implements ListAdapter2.OnItemClickListener {
  private final OrderCommentAdapter owner;
  private final CommentMarkAdapter markAdapter;
  private final MyOrderListBean.GoodsListBean item;

  private CommentMarkClickListener(OrderCommentAdapter owner, CommentMarkAdapter markAdapter,
                                   MyOrderListBean.GoodsListBean item) {
    this.owner = owner;
    this.markAdapter = markAdapter;
    this.item = item;
  }

  public static ListAdapter2.OnItemClickListener create(OrderCommentAdapter owner,
                                                        CommentMarkAdapter markAdapter,
                                                        MyOrderListBean.GoodsListBean item) {
    return new CommentMarkClickListener(owner, markAdapter, item);
  }

  /**
   * which is the tapped entry's position in the row's mark list and is handed on as the zero-based
   * mark index, e.g. tapping the second entry passes 1.
   */
  @Override public void onItemClick(View view, int which) {
    owner.onCommentMarkClick(markAdapter, item, view, which);
  }
}
