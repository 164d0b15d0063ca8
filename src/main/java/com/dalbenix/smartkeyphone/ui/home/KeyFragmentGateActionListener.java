/*
 * Ties one gate machine record to a view: clicking it calls onOpenDoorPopupUnlock on the held
 * KeyFragment with that record and the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;

final class KeyFragmentGateActionListener implements View.OnClickListener {
    private final KeyFragment keyFragment;
    /**
     * Fixed at creation, so a listener made for one gate machine always reports that same machine;
     * several gates need one listener each.
     */
    private final GateMachineByBuildingIdAndUserId gateMachine;

    private KeyFragmentGateActionListener(KeyFragment keyFragment, GateMachineByBuildingIdAndUserId gateMachineByBuildingIdAndUserId) {
        this.keyFragment = keyFragment;
        this.gateMachine = gateMachineByBuildingIdAndUserId;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.keyFragment.onOpenDoorPopupUnlock(this.gateMachine, view);
    }

    /**
     * Builds a new listener for the given fragment and gate machine pair.
     */
    public static View.OnClickListener create(KeyFragment keyFragment, GateMachineByBuildingIdAndUserId gateMachineByBuildingIdAndUserId) {
        return new KeyFragmentGateActionListener(keyFragment, gateMachineByBuildingIdAndUserId);
    }
}
