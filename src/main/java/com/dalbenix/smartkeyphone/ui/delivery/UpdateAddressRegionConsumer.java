/*
 * Consumer at the end of a region stream: it casts each item to RegionData and passes it to
 * DeliveryUpdateAddressFragment.showRegionPicker.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import com.dalbenix.smartkeyphone.bean.RegionData;

import io.reactivex.functions.Consumer;

final class UpdateAddressRegionConsumer implements Consumer {
    private final DeliveryUpdateAddressFragment fragment;

    private UpdateAddressRegionConsumer(DeliveryUpdateAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(DeliveryUpdateAddressFragment fragment) {
        return new UpdateAddressRegionConsumer(fragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // An item that is not RegionData throws ClassCastException into the stream.
        this.fragment.showRegionPicker((RegionData) obj);
    }
}
