/*
 * Touch listener that returns whatever the address fragment's onTitleTouch returns for each event.
 * That method alone decides whether the touch is consumed or passed on to the view's own handling.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.MotionEvent;
import android.view.View;

final class UpdateAddressTouchListener implements View.OnTouchListener {
    private final UpdateDeliveryAddressFragment fragment;

    private UpdateAddressTouchListener(UpdateDeliveryAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(UpdateDeliveryAddressFragment fragment) {
        return new UpdateAddressTouchListener(fragment);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return fragment.onTitleTouch(view, motionEvent);
    }
}
