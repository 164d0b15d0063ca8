/*
 * Forwards each click on its view to the bound-room-extension fragment's onScanClick, passing the
 * clicked view through. The static create factory is the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class BoundRoomExtensionScanClickListener implements View.OnClickListener {
    private final BoundRoomExtensionFragment fragment;

    private BoundRoomExtensionScanClickListener(BoundRoomExtensionFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BoundRoomExtensionFragment fragment) {
        return new BoundRoomExtensionScanClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onScanClick(view);
    }
}
