/*
 * Bridges item clicks in an AdvertiseBoardAdapter list to the static
 * KeyFragment.onAdvertiseItemClick, passing the adapter, the clicked view and the position.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.dalbenix.smartkeyphone.adapter.AdvertiseBoardAdapter;

final class KeyFragmentPositionClickListener implements ListAdapter2.OnItemClickListener {
    /**
     * Holding the adapter rather than a fragment lets the static handler receive it with every
     * click; one listener serves one adapter.
     */
    private final AdvertiseBoardAdapter advertiseBoardAdapter;

    private KeyFragmentPositionClickListener(AdvertiseBoardAdapter advertiseBoardAdapter) {
        this.advertiseBoardAdapter = advertiseBoardAdapter;
    }

    @Override // com.renvafen.adapter.base.ListAdapter2.OnItemClickListener
    public void onItemClick(View view, int i) {
        // The position is passed exactly as the list reports it, with no adjustment here.
        KeyFragment.onAdvertiseItemClick(this.advertiseBoardAdapter, view, i);
    }

    public static ListAdapter2.OnItemClickListener create(AdvertiseBoardAdapter advertiseBoardAdapter) {
        return new KeyFragmentPositionClickListener(advertiseBoardAdapter);
    }
}
