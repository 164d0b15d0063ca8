/*
 * Ties one gate machine record to a view: clicking it calls unlockFromOpenDoorPopup on the held
 * KeyFragment with that record and the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;

final class KeyFragmentGateClickListener implements View.OnClickListener {
    private final KeyFragment keyFragment;
    /**
     * Fixed at creation, so every click on this listener reports the same machine; separate gates
     * need separate listeners.
     */
    private final GateMachineByBuildingIdAndUserId gateMachine;

    private KeyFragmentGateClickListener(KeyFragment keyFragment, GateMachineByBuildingIdAndUserId gateMachineByBuildingIdAndUserId) {
        this.keyFragment = keyFragment;
        this.gateMachine = gateMachineByBuildingIdAndUserId;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.keyFragment.unlockFromOpenDoorPopup(this.gateMachine, view);
    }

    /**
     * Builds a new listener for the given fragment and gate machine pair.
     */
    public static View.OnClickListener create(KeyFragment keyFragment, GateMachineByBuildingIdAndUserId gateMachineByBuildingIdAndUserId) {
        return new KeyFragmentGateClickListener(keyFragment, gateMachineByBuildingIdAndUserId);
    }
}
