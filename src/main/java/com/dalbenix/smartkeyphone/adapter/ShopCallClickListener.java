/*
 * Holds one shop list adapter and one shop for a phone icon. On a tap it asks the adapter to show
 * the confirm-call dialog.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;

final class ShopCallClickListener implements View.OnClickListener {
    private final ShopListAdapter adapter;
    private final ShopListByTypeId item;

    private ShopCallClickListener(ShopListAdapter adapter, ShopListByTypeId item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Returns the interface type. Each bind creates a new instance tied to one row's shop.
     */
    public static View.OnClickListener create(ShopListAdapter adapter, ShopListByTypeId item) {
        return new ShopCallClickListener(adapter, item);
    }

    @Override
    public void onClick(View v) {
        adapter.showCallDialog(item, v);
    }
}
