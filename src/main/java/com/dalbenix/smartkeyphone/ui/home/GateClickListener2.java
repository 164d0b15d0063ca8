package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;

/**
 * The building id and gate machine are fixed when the listener is created. A later click issues
 * the key for those captured values and passes the clicked view.
 */
final class GateClickListener2 implements View.OnClickListener {
    private final String buildingId;
    private final GateMachineByBuildingIdAndUserId gateMachine;
    private final KeyFragment fragment;

    private GateClickListener2(KeyFragment keyFragment, String str, GateMachineByBuildingIdAndUserId gateMachineByBuildingIdAndUserId) {
        this.fragment = keyFragment;
        this.buildingId = str;
        this.gateMachine = gateMachineByBuildingIdAndUserId;
    }

    public static View.OnClickListener of(KeyFragment keyFragment, String str, GateMachineByBuildingIdAndUserId gateMachineByBuildingIdAndUserId) {
        return new GateClickListener2(keyFragment, str, gateMachineByBuildingIdAndUserId);
    }

    @Override
    public void onClick(View view) {
        this.fragment.openAdvertiseLink(this.buildingId, this.gateMachine, view);
    }
}
