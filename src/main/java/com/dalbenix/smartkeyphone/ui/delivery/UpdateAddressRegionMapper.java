/*
 * RxJava Function that casts its input to RegionData and returns whatever the fragment's
 * parseRegionData produces, so a stream step can reach the fragment's instance state.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import com.dalbenix.smartkeyphone.bean.RegionData;

import io.reactivex.functions.Function;

final class UpdateAddressRegionMapper implements Function {
    private final DeliveryUpdateAddressFragment fragment;

    private UpdateAddressRegionMapper(DeliveryUpdateAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static Function create(DeliveryUpdateAddressFragment fragment) {
        return new UpdateAddressRegionMapper(fragment);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.fragment.parseRegionData((RegionData) obj);
    }
}
