/*
 * Click handler for the more button in NeighborActionAdapter's label header; it keeps the button
 * itself so toggleLabels can read and flip its selected state, which marks whether all labels or
 * only the first four are shown.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;
import android.widget.ImageView;

final class NeighborLabelMoreClickListener implements View.OnClickListener {
    private final ImageView moreButton;
    private final NeighborActionAdapter owner;

    private NeighborLabelMoreClickListener(NeighborActionAdapter owner, ImageView moreButton) {
        this.owner = owner;
        this.moreButton = moreButton;
    }

    public static View.OnClickListener create(NeighborActionAdapter owner, ImageView moreButton) {
        return new NeighborLabelMoreClickListener(owner, moreButton);
    }

    @Override
    public void onClick(View view) {
        owner.toggleLabels(moreButton, view);
    }
}
