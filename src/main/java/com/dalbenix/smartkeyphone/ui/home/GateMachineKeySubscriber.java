/*
 * ObservableOnSubscribe that, on each subscription, has IndexPresenter.generateUnlockKey produce
 * items for the new emitter from the key and gate machine captured at creation.
 */
package com.dalbenix.smartkeyphone.ui.home;

import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;

final class GateMachineKeySubscriber implements io.reactivex.ObservableOnSubscribe {

    private final IndexPresenter model;
    /**
     * Passed unchanged to generateUnlockKey on every subscribe.
     */
    private final String key;
    private final GateMachineByBuildingIdAndUserId gateMachine;

    private GateMachineKeySubscriber(IndexPresenter model, String key, GateMachineByBuildingIdAndUserId gateMachine) {
        this.model = model;
        this.key = key;
        this.gateMachine = gateMachine;
    }

    public static io.reactivex.ObservableOnSubscribe create(IndexPresenter model, String key, GateMachineByBuildingIdAndUserId gateMachine) {
        return new GateMachineKeySubscriber(model, key, gateMachine);
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter emitter) throws Exception {
        // Each subscriber gets its own emitter, so subscribing twice runs generateUnlockKey twice.
        model.generateUnlockKey(key, gateMachine, emitter);
    }
}
