/*
 * Click listener that holds one gate and, on each click, posts a new GateOpenDoorEvent carrying
 * that gate to the default EventBus; subscribers decide how the door is opened.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.bean.event.GateOpenDoorEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 遥控开门
 */
final class RemoteUnlockClickListener implements View.OnClickListener {
    private final GateMachineByBuildingIdAndUserId gate;

    private RemoteUnlockClickListener(GateMachineByBuildingIdAndUserId gate) {
        this.gate = gate;
    }

    public static View.OnClickListener create(GateMachineByBuildingIdAndUserId gate) {
        return new RemoteUnlockClickListener(gate);
    }

    @Override
    public void onClick(View view) {
        GateOpenDoorEvent event = new GateOpenDoorEvent();
        // Type 1 marks a remote unlock; the password listener posts type 2, so subscribers tell
        // the two buttons apart by this field.
        event.type = 1;
        event.gate = gate;
        EventBus.getDefault().post(event);
    }
}
