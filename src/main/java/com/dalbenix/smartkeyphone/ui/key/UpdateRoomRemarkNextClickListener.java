/*
 * Routes each click on its view to the onBackClick of UpdateRoomRemarkNextFragment. The listener
 * keeps a strong reference to that fragment for as long as the view holds it.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class UpdateRoomRemarkNextClickListener implements View.OnClickListener {
    private final UpdateRoomRemarkNextFragment fragment;

    private UpdateRoomRemarkNextClickListener(UpdateRoomRemarkNextFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UpdateRoomRemarkNextFragment fragment) {
        return new UpdateRoomRemarkNextClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
