/*
 * FlowableOnSubscribe that hands each new subscription's emitter to
 * DeliveryUpdateAddressFragment.emitRegionJson, so the stream carries whatever that method pushes
 * through the emitter.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

final class UpdateAddressSubscriber implements io.reactivex.FlowableOnSubscribe {
    private final DeliveryUpdateAddressFragment fragment;

    private UpdateAddressSubscriber(DeliveryUpdateAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static io.reactivex.FlowableOnSubscribe create(DeliveryUpdateAddressFragment fragment) {
        return new UpdateAddressSubscriber(fragment);
    }

    @Override
    public void subscribe(io.reactivex.FlowableEmitter emitter) throws Exception {
        this.fragment.emitRegionJson(emitter);
    }
}
