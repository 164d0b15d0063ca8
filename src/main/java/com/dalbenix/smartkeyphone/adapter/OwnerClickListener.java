/*
 * Forwards a click to the owning MonitorChannelAdapter's showDeleteConfirm with the clicked view.
 * It holds no row data, so the view is the only context the adapter receives.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

final class OwnerClickListener implements View.OnClickListener {
    private final MonitorChannelAdapter owner;

    private OwnerClickListener(MonitorChannelAdapter owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(MonitorChannelAdapter owner) {
        return new OwnerClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        owner.showDeleteConfirm(view);
    }
}
