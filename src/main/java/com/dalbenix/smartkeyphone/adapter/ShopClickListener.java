/*
 * Click listener for the shop area of an order row. It keeps the adapter and the order given at
 * creation, and MyOrderAdapter makes a new one on each bind, so a click reports that row's order.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.MyOrderListBean;

final class ShopClickListener implements View.OnClickListener {
    private final MyOrderAdapter owner;
    private final MyOrderListBean entity;

    private ShopClickListener(MyOrderAdapter owner, MyOrderListBean entity) {
        this.owner = owner;
        this.entity = entity;
    }

    public static View.OnClickListener create(MyOrderAdapter owner, MyOrderListBean entity) {
        return new ShopClickListener(owner, entity);
    }

    @Override
    public void onClick(View view) {
        // Calls the adapter's onShopClick, which passes the order to the presenter's showOrders.
        owner.onShopClick(entity, view);
    }
}
