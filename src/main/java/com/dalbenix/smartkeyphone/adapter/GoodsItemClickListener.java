/*
 * Item-click listener for an order's nested goods list. It forwards the tapped view and position,
 * together with the whole order it was built for, to MyOrderAdapter.onGoodsItemClick.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.dalbenix.smartkeyphone.bean.MyOrderListBean;

final class GoodsItemClickListener implements ListAdapter2.OnItemClickListener {
    private final MyOrderAdapter owner;
    private final MyOrderListBean entity;

    private GoodsItemClickListener(MyOrderAdapter owner, MyOrderListBean entity) {
        this.owner = owner;
        this.entity = entity;
    }

    public static ListAdapter2.OnItemClickListener create(MyOrderAdapter owner, MyOrderListBean entity) {
        return new GoodsItemClickListener(owner, entity);
    }

    @Override
    public void onItemClick(View view, int position) {
        // What reaches the adapter is the whole order, not the single goods item at that position.
        owner.onGoodsItemClick(entity, view, position);
    }
}
