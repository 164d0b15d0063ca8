package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

/**
 * Click listener that forwards to BoundRoomExtensionFragment's onScanClick. It keeps a strong
 * reference to the fragment.
 */
final class BoundRoomExtensionSubmitListener implements View.OnClickListener {
    private final BoundRoomExtensionFragment fragment;

    private BoundRoomExtensionSubmitListener(BoundRoomExtensionFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BoundRoomExtensionFragment fragment) {
        return new BoundRoomExtensionSubmitListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onScanClick(view);
    }
}
