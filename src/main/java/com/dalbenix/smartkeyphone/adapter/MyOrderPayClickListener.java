/*
 * Captures the adapter and one order when built. Each click hands both the order and the tapped
 * view to the adapter, so the pay step always uses the captured order.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyOrderListBean;

/**
 * Routes a row's 去支付 button to MyOrderAdapter.onPayClick, carrying the order captured
 * when bound.
 */
final class MyOrderPayClickListener implements View.OnClickListener {

    private final MyOrderAdapter owner;
    private final MyOrderListBean item;

    private MyOrderPayClickListener(MyOrderAdapter owner, MyOrderListBean item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * A private constructor makes this the only way to create the listener.
     */
    public static View.OnClickListener create(MyOrderAdapter owner, MyOrderListBean item) {
        return new MyOrderPayClickListener(owner, item);
    }

    @Override
    public void onClick(View view) {
        owner.onPayClick(item, view);
    }
}
