/*
 * Routes a click on the view it is attached to into NeighborInfoFragment.onBackClick and passes
 * the clicked view through unchanged.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

final class NeighborInfoBackClickListener implements View.OnClickListener {

    private final NeighborInfoFragment fragment;

    private NeighborInfoBackClickListener(NeighborInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NeighborInfoFragment fragment) {
        return new NeighborInfoBackClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
