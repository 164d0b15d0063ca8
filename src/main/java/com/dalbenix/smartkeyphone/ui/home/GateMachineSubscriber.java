/*
 * ObservableOnSubscribe that defers the unlock command: nothing is sent until subscription, when
 * IndexPresenter.sendUnlockCommand receives the captured gate machine and that subscriber's
 * emitter.
 */
package com.dalbenix.smartkeyphone.ui.home;

import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;

final class GateMachineSubscriber implements io.reactivex.ObservableOnSubscribe {

    private final IndexPresenter model;
    private final GateMachineByBuildingIdAndUserId gateMachine;

    private GateMachineSubscriber(IndexPresenter model, GateMachineByBuildingIdAndUserId gateMachine) {
        this.model = model;
        this.gateMachine = gateMachine;
    }

    public static io.reactivex.ObservableOnSubscribe create(IndexPresenter model, GateMachineByBuildingIdAndUserId gateMachine) {
        return new GateMachineSubscriber(model, gateMachine);
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter emitter) throws Exception {
        // Runs once per subscription; this method emits nothing itself and leaves every emission
        // to sendUnlockCommand.
        model.sendUnlockCommand(gateMachine, emitter);
    }
}
