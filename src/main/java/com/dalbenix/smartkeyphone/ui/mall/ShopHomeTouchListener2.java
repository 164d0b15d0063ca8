/*
 * Touch listener that returns the result of the fragment's onShopTouch for each event. When that
 * method returns true the touch is consumed, and the view's own touch handling is skipped.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.MotionEvent;
import android.view.View;

final class ShopHomeTouchListener2 implements View.OnTouchListener {
    private final ShopHomeFragment fragment;

    private ShopHomeTouchListener2(ShopHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(ShopHomeFragment fragment) {
        return new ShopHomeTouchListener2(fragment);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return fragment.onShopTouch(view, motionEvent);
    }
}
