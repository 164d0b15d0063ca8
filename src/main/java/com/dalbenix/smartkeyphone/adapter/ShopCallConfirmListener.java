/*
 * Confirm-button listener for the shop call dialog. It stores the adapter, the shop and the phone
 * number shown, and on a tap passes them to the adapter's dial.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;

final class ShopCallConfirmListener implements View.OnClickListener {
    private final ShopListAdapter adapter;
    private final ShopListByTypeId item;
    private final String phone;

    private ShopCallConfirmListener(ShopListAdapter adapter, ShopListByTypeId item, String phone) {
        this.adapter = adapter;
        this.item = item;
        this.phone = phone;
    }

    /**
     * The number is fixed when the dialog is built, so the call uses exactly the number the dialog
     * showed.
     */
    public static View.OnClickListener create(ShopListAdapter adapter, ShopListByTypeId item, String phone) {
        return new ShopCallConfirmListener(adapter, item, phone);
    }

    @Override
    public void onClick(View v) {
        adapter.dial(item, phone, v);
    }
}
