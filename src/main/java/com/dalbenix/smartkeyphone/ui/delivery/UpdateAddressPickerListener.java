package com.dalbenix.smartkeyphone.ui.delivery;

import com.renvafen.pickerview.a_2.a_3;

/**
 * Forwards the three picker ints to applyRegionSelection in the same order. Reordering them here
 * changes the applied selection.
 */
final class UpdateAddressPickerListener implements a_3 {
    private final DeliveryUpdateAddressFragment fragment;

    private UpdateAddressPickerListener(DeliveryUpdateAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static a_3 create(DeliveryUpdateAddressFragment fragment) {
        return new UpdateAddressPickerListener(fragment);
    }

    @Override
    public void 驶(int i, int i2, int i3) {
        this.fragment.applyRegionSelection(i, i2, i3);
    }
}
