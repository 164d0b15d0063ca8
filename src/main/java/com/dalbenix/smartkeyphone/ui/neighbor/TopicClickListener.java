/*
 * Forwards a click to NeighborTopicFragment.dismissBoardPopup with the clicked view; since the
 * listener holds only the fragment, one instance can serve any view.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.view.View;

final class TopicClickListener implements View.OnClickListener {
    private final NeighborTopicFragment topicFragment;

    private TopicClickListener(NeighborTopicFragment topicFragment) {
        this.topicFragment = topicFragment;
    }

    public static View.OnClickListener create(NeighborTopicFragment topicFragment) {
        return new TopicClickListener(topicFragment);
    }

    @Override
    public void onClick(View v) {
        topicFragment.dismissBoardPopup(v);
    }
}
