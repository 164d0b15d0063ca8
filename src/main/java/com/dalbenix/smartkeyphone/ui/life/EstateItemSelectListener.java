/*
 * Turns a list item click into LifePayFragment.onRoomSelected, passing the view and position as
 * received; the fragment is captured once in create and held for the listener's lifetime.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class EstateItemSelectListener implements ListAdapter2.OnItemClickListener {

    private final LifePayFragment fragment;

    private EstateItemSelectListener(LifePayFragment paramLifePayFragment) {
        fragment = paramLifePayFragment;
    }

    public static ListAdapter2.OnItemClickListener create(LifePayFragment paramLifePayFragment) {
        return new EstateItemSelectListener(paramLifePayFragment);
    }

    @Override
    public void onItemClick(View paramView, int paramInt) {
        fragment.onRoomSelected(paramView, paramInt);
    }

}
