/*
 * Click listener that keeps a reference to one order-details content fragment. On every click it
 * calls the fragment's onCancelOrder with the clicked view. Instances are built through the static
 * create factory.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class MyOrderDetailsCancelOrderClickListener implements View.OnClickListener {
    private final MyOrderDetailsContentFragment fragment;

    private MyOrderDetailsCancelOrderClickListener(MyOrderDetailsContentFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MyOrderDetailsContentFragment fragment) {
        return new MyOrderDetailsCancelOrderClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onCancelOrder(view);
    }
}
