/*
 * Adapts ChatMapTabFragment to ListAdapter2's item-click interface, passing the clicked view and
 * its adapter position unchanged to the fragment's onItemClick2; the private constructor means
 * instances come only from create.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class MapTabItemClickListener implements ListAdapter2.OnItemClickListener {
    private final ChatMapTabFragment fragment;

    private MapTabItemClickListener(ChatMapTabFragment fragment) {
        this.fragment = fragment;
    }

    public static ListAdapter2.OnItemClickListener create(ChatMapTabFragment fragment) {
        return new MapTabItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.onItemClick2(view, position);
    }
}
