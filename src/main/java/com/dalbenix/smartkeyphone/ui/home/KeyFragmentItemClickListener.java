/*
 * Bridges item clicks from an IndexBoardAdapter list to the static KeyFragment.onIndexItemClick,
 * passing the adapter, the clicked view and its position.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.dalbenix.smartkeyphone.adapter.IndexBoardAdapter;

final class KeyFragmentItemClickListener implements ListAdapter2.OnItemClickListener {
    /**
     * The adapter is kept instead of a fragment, so the static handler gets it with each click and
     * no fragment reference is held.
     */
    private final IndexBoardAdapter indexBoardAdapter;

    private KeyFragmentItemClickListener(IndexBoardAdapter indexBoardAdapter) {
        this.indexBoardAdapter = indexBoardAdapter;
    }

    @Override 
    public void onItemClick(View view, int i) {
        KeyFragment.onIndexItemClick(this.indexBoardAdapter, view, i);
    }

    public static ListAdapter2.OnItemClickListener create(IndexBoardAdapter indexBoardAdapter) {
        return new KeyFragmentItemClickListener(indexBoardAdapter);
    }
}
