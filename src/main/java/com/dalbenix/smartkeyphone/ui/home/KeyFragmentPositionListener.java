/*
 * Forwards list item clicks, with the clicked view and position, to onNoticeItemClick on the
 * KeyFragment held since creation.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class KeyFragmentPositionListener implements ListAdapter2.OnItemClickListener {
    private final KeyFragment keyFragment;

    private KeyFragmentPositionListener(KeyFragment keyFragment) {
        this.keyFragment = keyFragment;
    }

    @Override 
    public void onItemClick(View view, int i) {
        // Both view and position go on unchanged; the fragment decides what the position refers
        // to.
        this.keyFragment.onNoticeItemClick(view, i);
    }

    public static ListAdapter2.OnItemClickListener create(KeyFragment keyFragment) {
        return new KeyFragmentPositionListener(keyFragment);
    }
}
