/*
 * Keeps an order and its adapter in final fields set once. Each click reports the order given to
 * create, whatever the row shows later, until a new listener replaces this one.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyOrderListBean;

/**
 * Routes a row's 再来一单 button to MyOrderAdapter.onOrderAgainClick, carrying the order captured
 * when bound.
 */
final class MyOrderAgainClickListener implements View.OnClickListener {

    private final MyOrderAdapter owner;
    private final MyOrderListBean item;

    private MyOrderAgainClickListener(MyOrderAdapter owner, MyOrderListBean item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static View.OnClickListener create(MyOrderAdapter owner, MyOrderListBean item) {
        return new MyOrderAgainClickListener(owner, item);
    }

    @Override
    public void onClick(View view) {
        owner.onOrderAgainClick(item, view);
    }
}
