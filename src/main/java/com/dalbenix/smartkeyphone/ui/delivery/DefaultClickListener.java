/*
 * Gives out one shared click listener that sends every click to the static
 * DeliveryLogisticsDetailsFragment.onCancelClick, so it holds no fragment reference.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.view.View;

final class DefaultClickListener implements View.OnClickListener {
    /**
     * Built once when the class loads; getInstance always returns this same object.
     */
    private static final DefaultClickListener instance = new DefaultClickListener();

    private DefaultClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        DeliveryLogisticsDetailsFragment.onCancelClick(view);
    }
}
