package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class MyOrderDetailsStaticClickListener implements View.OnClickListener {
    /**
     * Stateless, so a single shared instance serves every view; it only calls a static fragment
     * handler.
     */
    private static final MyOrderDetailsStaticClickListener INSTANCE = new MyOrderDetailsStaticClickListener();

    private MyOrderDetailsStaticClickListener() {
    }

    public static View.OnClickListener instance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        MyOrderDetailsContentFragment.onStaticClick(view);
    }
}
