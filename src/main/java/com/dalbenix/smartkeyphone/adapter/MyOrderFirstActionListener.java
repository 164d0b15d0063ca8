package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyOrderListBean;

/**
 * Routes a row's first action button to MyOrderAdapter.onCancelClick, carrying the order captured
 * when bound.
 */
final class MyOrderFirstActionListener implements View.OnClickListener {

    private final MyOrderAdapter owner;
    private final MyOrderListBean item;

    private MyOrderFirstActionListener(MyOrderAdapter owner, MyOrderListBean item) {
        this.owner = owner;
        this.item = item;
    }

    public static View.OnClickListener create(MyOrderAdapter owner, MyOrderListBean item) {
        return new MyOrderFirstActionListener(owner, item);
    }

    @Override
    public void onClick(View view) {
        owner.onCancelClick(item, view);
    }
}
