/*
 * Item-click listener for a ListAdapter2 that forwards each click, with the clicked view and the
 * item position, to NeighborActionGridAdapter.selectLabel.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;


final class ItemClickForwarder
        implements ListAdapter2.OnItemClickListener {

    private final NeighborActionGridAdapter target;

    private ItemClickForwarder(NeighborActionGridAdapter gridAdapter) {
        target = gridAdapter;
    }

    public static ListAdapter2.OnItemClickListener create(NeighborActionGridAdapter gridAdapter) {
        return new ItemClickForwarder(gridAdapter);
    }

    @Override
    public void onItemClick(View view, int i) {
        // The position is the index the list adapter reports, passed on unchanged.
        target.selectLabel(view, i);
    }
}
