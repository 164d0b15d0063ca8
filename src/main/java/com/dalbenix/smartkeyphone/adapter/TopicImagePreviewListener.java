/*
 * Item-click handler for one post's thumbnail grid; it keeps that post's URL list and the grid's
 * GridLayoutManager so MyTopicAdapter.previewImages can measure the grid cells and send the tapped
 * position to the presenter.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

import java.util.List;

final class TopicImagePreviewListener implements ListAdapter2.OnItemClickListener {
    private final GridLayoutManager manager;
    /**
     * Raw List; previewImages casts each element to String, so it must hold only URL strings.
     */
    private final List list;
    private final MyTopicAdapter owner;

    private TopicImagePreviewListener(MyTopicAdapter owner, List list, GridLayoutManager manager) {
        this.owner = owner;
        this.list = list;
        this.manager = manager;
    }

    public static ListAdapter2.OnItemClickListener create(MyTopicAdapter owner, List list, GridLayoutManager manager) {
        return new TopicImagePreviewListener(owner, list, manager);
    }

    @Override
    public void onItemClick(View view, int position) {
        owner.previewImages(list, manager, view, position);
    }
}
