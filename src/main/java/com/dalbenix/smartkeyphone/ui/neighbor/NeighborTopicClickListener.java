/*
 * Forwards a click on whatever view it is attached to into
 * NeighborTopicFragment.dismissCommentPopup, passing the clicked view. Each instance serves only
 * the one fragment given to create.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.View;

final class NeighborTopicClickListener implements View.OnClickListener {

    private final NeighborTopicFragment fragment;

    private NeighborTopicClickListener(NeighborTopicFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NeighborTopicFragment fragment) {
        return new NeighborTopicClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.dismissCommentPopup(v);
    }

}
