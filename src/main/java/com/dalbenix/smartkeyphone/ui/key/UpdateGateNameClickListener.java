/*
 * Forwards each click on its view to the update-gate-name fragment's onBackClick, passing the
 * view. It is built only through create, which returns the plain listener interface.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class UpdateGateNameClickListener implements View.OnClickListener {
    private final UpdateGateNameFragment fragment;

    private UpdateGateNameClickListener(UpdateGateNameFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UpdateGateNameFragment fragment) {
        return new UpdateGateNameClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
