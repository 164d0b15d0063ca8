/*
 * Routes each click on its view to the bound-room-extension fragment's onBackClick, passing the
 * clicked view. The listener keeps a strong reference to the fragment for as long as the view
 * holds it.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class BoundRoomExtensionViewClickListener implements View.OnClickListener {
    private final BoundRoomExtensionFragment fragment;

    private BoundRoomExtensionViewClickListener(BoundRoomExtensionFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BoundRoomExtensionFragment fragment) {
        return new BoundRoomExtensionViewClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
