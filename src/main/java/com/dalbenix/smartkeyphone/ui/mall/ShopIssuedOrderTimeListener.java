/*
 * Listener for DeliveryTimeDialog that receives the chosen ShopSwitchDeliveryTime and passes it
 * unchanged to the fragment's updateDeliveryTime. This way the dialog sees only the listener
 * interface, never the fragment type.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.bean.ShopSwitchDeliveryTime;
import com.dalbenix.smartkeyphone.widget.DeliveryTimeDialog;

final class ShopIssuedOrderTimeListener implements DeliveryTimeDialog.OnDeliveryTimeSelectedListener {
    private final ShopIssuedOrderFragment fragment;

    private ShopIssuedOrderTimeListener(ShopIssuedOrderFragment fragment) {
        this.fragment = fragment;
    }

    public static DeliveryTimeDialog.OnDeliveryTimeSelectedListener create(ShopIssuedOrderFragment fragment) {
        return new ShopIssuedOrderTimeListener(fragment);
    }

    @Override
    public void onDeliveryTimeSelected(ShopSwitchDeliveryTime shopSwitchDeliveryTime) {
        fragment.updateDeliveryTime(shopSwitchDeliveryTime);
    }
}
