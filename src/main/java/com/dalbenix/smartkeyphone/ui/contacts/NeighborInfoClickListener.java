/*
 * Routes a click on the view it is attached to into NeighborInfoFragment.onMoreClick and passes
 * the clicked view through unchanged.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

final class NeighborInfoClickListener implements View.OnClickListener {

    private final NeighborInfoFragment fragment;

    private NeighborInfoClickListener(NeighborInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NeighborInfoFragment fragment) {
        return new NeighborInfoClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onMoreClick(view);
    }
}
