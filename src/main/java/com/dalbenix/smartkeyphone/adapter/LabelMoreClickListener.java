/*
 * Click listener for the expand-labels arrow: it stores the arrow ImageView when bindLabelView
 * attaches it. On click it calls toggleLabelExpand, which reads and flips that image's selected
 * state to switch between four labels and all of them.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;
import android.widget.ImageView;


final class LabelMoreClickListener
        implements View.OnClickListener {
    
    private final NeighborTopicAdapter owner;
    private final ImageView moreButton;

    private LabelMoreClickListener(NeighborTopicAdapter topicAdapter, ImageView button) {
        owner = topicAdapter;
        moreButton = button;
    }

    public static View.OnClickListener create(NeighborTopicAdapter topicAdapter, ImageView button) {
        return new LabelMoreClickListener(topicAdapter, button);
    }

    @Override
    public void onClick(View clickedView) {
        owner.toggleLabelExpand(moreButton, clickedView);
    }
}
