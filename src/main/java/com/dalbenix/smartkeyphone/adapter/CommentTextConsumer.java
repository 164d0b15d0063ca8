/*
 * Receives each text change from a goods row's comment field and stores it on that row's goods
 * item through OrderCommentAdapter.updateCommentContent.
 */
package com.dalbenix.smartkeyphone.adapter;

import com.dalbenix.smartkeyphone.bean.MyOrderListBean;

import io.reactivex.functions.Consumer;

final class CommentTextConsumer implements Consumer {
  private final MyOrderListBean.GoodsListBean item;

  private CommentTextConsumer(MyOrderListBean.GoodsListBean item) {
    this.item = item;
  }

  public static Consumer create(MyOrderListBean.GoodsListBean item) {
    return new CommentTextConsumer(item);
  }

  /**
   * The raw Consumer receives Object; the cast holds because RxTextView.textChanges emits
   * CharSequence values.
   */
  @Override public void accept(Object value) throws Exception {
    OrderCommentAdapter.updateCommentContent(item, (CharSequence) value);
  }
}
