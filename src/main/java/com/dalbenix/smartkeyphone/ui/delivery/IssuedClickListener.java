/*
 * Sends clicks on the view it is attached to into MyDeliveryIssuedFragment.onBackClick; since the
 * constructor is private, instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

final class IssuedClickListener implements View.OnClickListener {
    private final MyDeliveryIssuedFragment fragment;

    private IssuedClickListener(MyDeliveryIssuedFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MyDeliveryIssuedFragment fragment) {
        return new IssuedClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
