/*
 * When the popup it is registered on is dismissed, asks NeighborInterestGroupFragment to restore
 * its window alpha through restoreWindowAlpha; instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.widget.PopupWindow;

final class GroupDismissListener implements PopupWindow.OnDismissListener {
    private final NeighborInterestGroupFragment groupFragment;

    private GroupDismissListener(NeighborInterestGroupFragment groupFragment) {
        this.groupFragment = groupFragment;
    }

    public static PopupWindow.OnDismissListener create(NeighborInterestGroupFragment groupFragment) {
        return new GroupDismissListener(groupFragment);
    }

    @Override
    public void onDismiss() {
        groupFragment.restoreWindowAlpha();
    }
}
