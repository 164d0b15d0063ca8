/*
 * Receives the three values chosen in an OptionsPicker and passes them to
 * DeliveryUpdateAddressFragment.applyRegionSelection.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import com.renvafen.pickerview.OptionsPicker;

final class UpdateAddressPickerListener implements OptionsPicker.OnOptionsSelectListener {
    private final DeliveryUpdateAddressFragment fragment;

    private UpdateAddressPickerListener(DeliveryUpdateAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static OptionsPicker.OnOptionsSelectListener create(DeliveryUpdateAddressFragment fragment) {
        return new UpdateAddressPickerListener(fragment);
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        // The order is kept: options1, options2 and options3 arrive in the same argument
        // positions.
        this.fragment.applyRegionSelection(options1, options2, options3);
    }
}
