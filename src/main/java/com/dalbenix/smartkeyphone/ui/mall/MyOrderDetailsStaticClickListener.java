package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class MyOrderDetailsStaticClickListener implements View.OnClickListener {
    /**
     * A shared stateless instance for the dialogs' cancel button, so no fragment reference is kept.
     */
    private static final MyOrderDetailsStaticClickListener INSTANCE = new MyOrderDetailsStaticClickListener();

    private MyOrderDetailsStaticClickListener() {
    }

    public static View.OnClickListener instance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        // The dialogs\' cancel button: the dialog closes itself, nothing else is done.
    }
}
