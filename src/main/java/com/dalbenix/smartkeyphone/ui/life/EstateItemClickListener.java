/*
 * Turns list item clicks into calls on LifePayEstateFragment.onItemCheck, forwarding the clicked
 * view and position unchanged; the private constructor leaves create as the only way to obtain
 * one.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class EstateItemClickListener implements ListAdapter2.OnItemClickListener {

    private final LifePayEstateFragment fragment;

    private EstateItemClickListener(LifePayEstateFragment fragment) {
        this.fragment = fragment;
    }

    public static ListAdapter2.OnItemClickListener create(LifePayEstateFragment fragment) {
        return new EstateItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, int i) {
        fragment.onItemCheck(view, i);
    }
}
