package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class ShopHomeStaticClickListener implements View.OnClickListener {
    /**
     * One shared instance is enough because the listener has no fields.
     */
    private static final ShopHomeStaticClickListener INSTANCE = new ShopHomeStaticClickListener();

    private ShopHomeStaticClickListener() {
    }

    public static View.OnClickListener instance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        // The clear-cart dialog's cancel button: the dialog closes itself, nothing else is done.
    }
}
