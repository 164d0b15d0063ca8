package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;

/**
 * The ad link and gate machine are fixed when the listener is created. A later click opens
 * that link for the captured gate and passes the clicked view.
 */
final class AdvertiseLinkClickListener implements View.OnClickListener {
    private final String url;
    private final GateMachineByBuildingIdAndUserId gateMachine;
    private final KeyFragment fragment;

    private AdvertiseLinkClickListener(KeyFragment keyFragment, String url, GateMachineByBuildingIdAndUserId gateMachineByBuildingIdAndUserId) {
        this.fragment = keyFragment;
        this.url = url;
        this.gateMachine = gateMachineByBuildingIdAndUserId;
    }

    public static View.OnClickListener of(KeyFragment keyFragment, String url, GateMachineByBuildingIdAndUserId gateMachineByBuildingIdAndUserId) {
        return new AdvertiseLinkClickListener(keyFragment, url, gateMachineByBuildingIdAndUserId);
    }

    @Override
    public void onClick(View view) {
        this.fragment.openAdvertiseLink(this.url, this.gateMachine, view);
    }
}
