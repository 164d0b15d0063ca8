/*
 * Sends a click on the view it is attached to into NeighborTopicFragment.submitComment with that
 * view. Each instance serves only the fragment passed to create.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.View;

final class NeighborTopicPrimaryClickListener implements View.OnClickListener {

    private final NeighborTopicFragment fragment;

    private NeighborTopicPrimaryClickListener(NeighborTopicFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NeighborTopicFragment fragment) {
        return new NeighborTopicPrimaryClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.submitComment(v);
    }

}
