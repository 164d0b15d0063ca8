/*
 * Click listener that keeps one order-details content fragment and forwards each click, with its
 * view, to onCallShop. The private constructor leaves create as the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class MyOrderDetailsClickListener implements View.OnClickListener {
    private final MyOrderDetailsContentFragment fragment;

    private MyOrderDetailsClickListener(MyOrderDetailsContentFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MyOrderDetailsContentFragment fragment) {
        return new MyOrderDetailsClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onCallShop(view);
    }
}
