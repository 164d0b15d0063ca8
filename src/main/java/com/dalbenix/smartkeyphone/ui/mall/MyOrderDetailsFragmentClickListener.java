/*
 * Click listener holding one order-details fragment that passes every click and its view straight
 * to onBackClick. Instances are made only through the static create factory.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class MyOrderDetailsFragmentClickListener implements View.OnClickListener {
    private final MyOrderDetailsFragment fragment;

    private MyOrderDetailsFragmentClickListener(MyOrderDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MyOrderDetailsFragment fragment) {
        return new MyOrderDetailsFragmentClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
