package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;

/**
 * The building id and gate machine are fixed when the listener is created. A later click issues
 * the key for those captured values and passes the clicked view.
 */
final class AdvertiseLinkClickListener implements View.OnClickListener {
    private final String buildingId;
    private final GateMachineByBuildingIdAndUserId gateMachine;
    private final KeyFragment fragment;

    private AdvertiseLinkClickListener(KeyFragment keyFragment, String str, GateMachineByBuildingIdAndUserId gateMachineByBuildingIdAndUserId) {
        this.fragment = keyFragment;
        this.buildingId = str;
        this.gateMachine = gateMachineByBuildingIdAndUserId;
    }

    public static View.OnClickListener of(KeyFragment keyFragment, String str, GateMachineByBuildingIdAndUserId gateMachineByBuildingIdAndUserId) {
        return new AdvertiseLinkClickListener(keyFragment, str, gateMachineByBuildingIdAndUserId);
    }

    @Override
    public void onClick(View view) {
        this.fragment.openAdvertiseLink(this.buildingId, this.gateMachine, view);
    }
}
