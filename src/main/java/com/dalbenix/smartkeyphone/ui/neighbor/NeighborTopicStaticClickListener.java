/*
 * Every create call makes a new listener that keeps a strong reference to its fragment. Each click
 * passes the clicked view on to dismissBoardPopup.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.View;

/**
 * Closes the board popup of the fragment it was made for.
 */
final class NeighborTopicStaticClickListener implements View.OnClickListener {

    private final NeighborTopicFragment fragment;

    private NeighborTopicStaticClickListener(NeighborTopicFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NeighborTopicFragment fragment) {
        return new NeighborTopicStaticClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.dismissBoardPopup(v);
    }

}
