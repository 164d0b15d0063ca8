/*
 * Adapter item-click listener bound to one LifeFragment; each item click goes to the fragment's
 * onQuickServiceItemClick with the clicked view and its adapter position.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class LifeItemClickListener implements ListAdapter2.OnItemClickListener {

    private final LifeFragment fragment;

    private LifeItemClickListener(LifeFragment fragment) {
        this.fragment = fragment;
    }

    public static ListAdapter2.OnItemClickListener create(LifeFragment fragment) {
        return new LifeItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View v, int pos) {
        // pos is forwarded exactly as ListAdapter2 reports it.
        fragment.onQuickServiceItemClick(v, pos);
    }
}
