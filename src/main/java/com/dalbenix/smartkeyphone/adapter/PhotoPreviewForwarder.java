/*
 * Item-click listener that NeighborTopicAdapter attaches to a topic's photo list. It keeps that
 * topic's URLs and the list's layout manager, and for a click at position i calls showPhotoPreview
 * with them.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

import java.util.List;

final class PhotoPreviewForwarder
        implements ListAdapter2.OnItemClickListener {

    private final NeighborTopicAdapter owner;
    private final List photoUrls;
    /**
     * The layout manager lets showPhotoPreview look up each thumbnail's view and read its
     * on-screen bounds.
     */
    private final LinearLayoutManager layoutManager;

    private PhotoPreviewForwarder(NeighborTopicAdapter topicAdapter, List urls, LinearLayoutManager manager) {
        owner = topicAdapter;
        photoUrls = urls;
        layoutManager = manager;
    }

    public static ListAdapter2.OnItemClickListener create(NeighborTopicAdapter topicAdapter,
                                                          List urls, LinearLayoutManager manager) {
        return new PhotoPreviewForwarder(topicAdapter, urls, manager);
    }

    @Override
    public void onItemClick(View view, int i) {
        owner.showPhotoPreview(photoUrls, layoutManager, view, i);
    }
}
