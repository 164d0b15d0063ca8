/*
 * Runs NeighborTopicFragment.scheduleScrollCheck each time the popup it is registered on closes.
 * Each instance serves only the one fragment given to create.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.widget.PopupWindow;

final class NeighborTopicDismissListener implements PopupWindow.OnDismissListener {

    private final NeighborTopicFragment fragment;

    private NeighborTopicDismissListener(NeighborTopicFragment fragment) {
        this.fragment = fragment;
    }

    public static PopupWindow.OnDismissListener create(NeighborTopicFragment fragment) {
        return new NeighborTopicDismissListener(fragment);
    }

    @Override
    public void onDismiss() {
        fragment.scheduleScrollCheck();
    }

}
