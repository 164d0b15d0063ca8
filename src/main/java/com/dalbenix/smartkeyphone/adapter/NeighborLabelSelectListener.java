/*
 * Item-click handler for NeighborActionAdapter's label grid; it forwards the tapped position to
 * selectLabel, where that position indexes the labels currently visible.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class NeighborLabelSelectListener implements ListAdapter2.OnItemClickListener {
    private final NeighborActionAdapter owner;

    private NeighborLabelSelectListener(NeighborActionAdapter owner) {
        this.owner = owner;
    }

    public static ListAdapter2.OnItemClickListener create(NeighborActionAdapter owner) {
        return new NeighborLabelSelectListener(owner);
    }

    @Override
    public void onItemClick(View view, int position) {
        owner.selectLabel(view, position);
    }
}
