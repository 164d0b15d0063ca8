/*
 * Routes a click on the view it is attached to into NeighborInfoFragment.onAvatarClick and passes
 * the clicked view through unchanged.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

final class NeighborInfoAvatarClickListener implements View.OnClickListener {

    private final NeighborInfoFragment fragment;

    private NeighborInfoAvatarClickListener(NeighborInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NeighborInfoFragment fragment) {
        return new NeighborInfoAvatarClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onAvatarClick(view);
    }
}
