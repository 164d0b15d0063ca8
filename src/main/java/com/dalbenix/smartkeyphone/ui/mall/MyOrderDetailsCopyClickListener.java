package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class MyOrderDetailsCopyClickListener implements View.OnClickListener {
    /**
     * A shared stateless instance; copying is done by a static method, so no fragment reference is
     * kept.
     */
    private static final MyOrderDetailsCopyClickListener INSTANCE = new MyOrderDetailsCopyClickListener();

    private MyOrderDetailsCopyClickListener() {
    }

    public static View.OnClickListener instance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        MyOrderDetailsContentFragment.onStaticCopy(view);
    }
}
