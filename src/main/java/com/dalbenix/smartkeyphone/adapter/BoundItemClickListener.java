/*
 * Item click listener that remembers which AdvertiseImageAdapter it belongs to and forwards each
 * click, with the view and position, to the static AdvertiseBoardAdapter.onItemClick, so one
 * shared handler can tell which adapter the click came from.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class BoundItemClickListener implements ListAdapter2.OnItemClickListener {
    private final AdvertiseImageAdapter adapter;

    private BoundItemClickListener(AdvertiseImageAdapter adapter) {
        this.adapter = adapter;
    }

    public static ListAdapter2.OnItemClickListener create(AdvertiseImageAdapter adapter) {
        return new BoundItemClickListener(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        AdvertiseBoardAdapter.onItemClick(this.adapter, view, position);
    }
}
