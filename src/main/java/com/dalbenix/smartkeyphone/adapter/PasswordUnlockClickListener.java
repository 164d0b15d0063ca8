/*
 * Click listener that holds one gate and, on each click, posts a new GateOpenDoorEvent carrying
 * that gate to the default EventBus; the actual unlock is left to its subscribers.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.bean.event.GateOpenDoorEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 密码开门
 */
final class PasswordUnlockClickListener implements View.OnClickListener {

    private final GateMachineByBuildingIdAndUserId gate;

    private PasswordUnlockClickListener(GateMachineByBuildingIdAndUserId gate) {
        this.gate = gate;
    }

    public static View.OnClickListener create(GateMachineByBuildingIdAndUserId gate) {
        return new PasswordUnlockClickListener(gate);
    }

    @Override
    public void onClick(View view) {
        GateOpenDoorEvent event = new GateOpenDoorEvent();
        // Type 2 marks a password unlock; the remote listener posts type 1 for the same kind of
        // event.
        event.type = 2;
        event.gate = gate;
        EventBus.getDefault().post(event);
    }
}
