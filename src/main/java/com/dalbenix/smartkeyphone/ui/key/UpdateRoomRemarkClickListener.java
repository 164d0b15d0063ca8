/*
 * Passes each click on its view to the update-room-remark fragment's onBackClick with the clicked
 * view. Callers obtain one through create, not the private constructor.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class UpdateRoomRemarkClickListener implements View.OnClickListener {
    private final UpdateRoomRemarkFragment fragment;

    private UpdateRoomRemarkClickListener(UpdateRoomRemarkFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UpdateRoomRemarkFragment fragment) {
        return new UpdateRoomRemarkClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
