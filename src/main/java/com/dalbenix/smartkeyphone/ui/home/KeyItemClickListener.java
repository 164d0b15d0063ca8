/*
 * Adapter item-click listener that forwards the clicked view and its adapter position, unchanged,
 * to KeyFragment.onNoticeItemClick on the fragment captured when of() builds it.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class KeyItemClickListener implements ListAdapter2.OnItemClickListener {
    private final KeyFragment fragment;

    private KeyItemClickListener(KeyFragment keyFragment) {
        this.fragment = keyFragment;
    }

    public static ListAdapter2.OnItemClickListener of(KeyFragment keyFragment) {
        return new KeyItemClickListener(keyFragment);
    }

    @Override
    public void onItemClick(View view, int i) {
        this.fragment.onNoticeItemClick(view, i);
    }
}
