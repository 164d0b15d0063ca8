/*
 * Forwards a gallery item click to NeighborInfoFragment.onGalleryItemClick, together with the list
 * and layout manager captured at creation, the clicked view and its adapter position.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

import java.util.List;

final class NeighborInfoItemClickListener implements ListAdapter2.OnItemClickListener {

    private final NeighborInfoFragment fragment;
    /**
     * A raw List held by reference, so onGalleryItemClick sees its contents as they are at click
     * time, not a snapshot taken at construction.
     */
    private final List list;
    private final LinearLayoutManager manager;

    private NeighborInfoItemClickListener(NeighborInfoFragment fragment, List list, LinearLayoutManager manager) {
        this.fragment = fragment;
        this.list = list;
        this.manager = manager;
    }

    public static ListAdapter2.OnItemClickListener create(NeighborInfoFragment fragment, List list, LinearLayoutManager manager) {
        return new NeighborInfoItemClickListener(fragment, list, manager);
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.onGalleryItemClick(list, manager, view, position);
    }
}
