/*
 * Passes the clicked view to NeighborInterestGroupFragment.dismissPopup; since it keeps only the
 * fragment, one instance can serve several views.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.View;

final class InterestGroupClickListener implements View.OnClickListener {
    private final NeighborInterestGroupFragment groupFragment;

    private InterestGroupClickListener(NeighborInterestGroupFragment groupFragment) {
        this.groupFragment = groupFragment;
    }

    public static View.OnClickListener create(NeighborInterestGroupFragment groupFragment) {
        return new InterestGroupClickListener(groupFragment);
    }

    @Override
    public void onClick(View v) {
        groupFragment.dismissPopup(v);
    }
}
