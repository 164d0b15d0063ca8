/*
 * Sends each click on its view to the update-gate-avatar fragment's onBackClick. The private
 * constructor means instances come only from create, typed as View.OnClickListener.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class UpdateGateAvatarClickListener implements View.OnClickListener {
    private final UpdateGateAvatarFragment fragment;

    private UpdateGateAvatarClickListener(UpdateGateAvatarFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UpdateGateAvatarFragment fragment) {
        return new UpdateGateAvatarClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
