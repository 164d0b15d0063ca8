/*
 * Holds the adapter and one order fixed at creation. A click passes that order and the clicked
 * view to the adapter, which does all the comment handling itself.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyOrderListBean;

/**
 * Routes a row's 评价 button to MyOrderAdapter.onCommentClick, carrying the order captured when
 * bound.
 */
final class MyOrderCommentClickListener implements View.OnClickListener {

    private final MyOrderAdapter owner;
    private final MyOrderListBean item;

    private MyOrderCommentClickListener(MyOrderAdapter owner, MyOrderListBean item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * The private constructor leaves this factory as the only way to build a listener.
     */
    public static View.OnClickListener create(MyOrderAdapter owner, MyOrderListBean item) {
        return new MyOrderCommentClickListener(owner, item);
    }

    @Override
    public void onClick(View view) {
        owner.onCommentClick(item, view);
    }
}
