/*
 * Starts NeighborInterestGroupFragment.loadBlurBackground for the group id fixed at creation
 * whenever a global layout pass happens.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.ViewTreeObserver;

final class GroupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final NeighborInterestGroupFragment groupFragment;
    private final String groupId;

    private GroupLayoutListener(NeighborInterestGroupFragment groupFragment, String groupId) {
        this.groupFragment = groupFragment;
        this.groupId = groupId;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener create(NeighborInterestGroupFragment groupFragment,
                                                                 String groupId) {
        return new GroupLayoutListener(groupFragment, groupId);
    }

    /**
     * Android calls this on every global layout change while the listener stays registered, so the
     * load repeats unless whoever registered it removes it.
     */
    @Override
    public void onGlobalLayout() {
        groupFragment.loadBlurBackground(groupId);
    }
}
