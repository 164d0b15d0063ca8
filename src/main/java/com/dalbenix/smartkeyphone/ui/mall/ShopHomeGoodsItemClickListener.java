/*
 * Item-click listener for a ListAdapter2 list that hands the clicked view and its adapter position
 * to the fragment's onGoodsItemClick. Looking up the item at that position, and acting on it, both
 * happen in the fragment.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class ShopHomeGoodsItemClickListener implements ListAdapter2.OnItemClickListener {
    private final ShopHomeFragment fragment;

    private ShopHomeGoodsItemClickListener(ShopHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static ListAdapter2.OnItemClickListener create(ShopHomeFragment fragment) {
        return new ShopHomeGoodsItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.onGoodsItemClick(view, position);
    }
}
