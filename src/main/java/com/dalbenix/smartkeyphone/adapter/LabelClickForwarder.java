/*
 * Item-click listener set on the label grid by NeighborTopicAdapter.bindLabelView. Each click
 * passes the view and the label's position to NeighborTopicAdapter.selectLabel.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;


final class LabelClickForwarder
        implements ListAdapter2.OnItemClickListener {

    private final NeighborTopicAdapter owner;

    private LabelClickForwarder(NeighborTopicAdapter topicAdapter) {
        owner = topicAdapter;
    }

    public static ListAdapter2.OnItemClickListener create(NeighborTopicAdapter topicAdapter) {
        return new LabelClickForwarder(topicAdapter);
    }

    @Override
    public void onItemClick(View view, int i) {
        owner.selectLabel(view, i);
    }
}
