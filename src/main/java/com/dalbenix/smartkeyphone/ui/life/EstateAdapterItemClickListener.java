/*
 * Routes item clicks from a list adapter to the pay fragment, passing along the PayCategoryAdapter
 * bound at creation so the fragment receives the adapter together with the click. The constructor
 * is private, so instances come only from create.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.dalbenix.smartkeyphone.adapter.PayCategoryAdapter;

final class EstateAdapterItemClickListener implements ListAdapter2.OnItemClickListener {

    private final PayCategoryAdapter adapter;
    private final LifePayFragment    fragment;

    private EstateAdapterItemClickListener(LifePayFragment paramLifePayFragment, PayCategoryAdapter paramPayCategoryAdapter) {
        fragment = paramLifePayFragment;
        adapter = paramPayCategoryAdapter;
    }

    public static ListAdapter2.OnItemClickListener create(LifePayFragment paramLifePayFragment, PayCategoryAdapter paramPayCategoryAdapter) {
        return new EstateAdapterItemClickListener(paramLifePayFragment, paramPayCategoryAdapter);
    }

    @Override
    public void onItemClick(View paramView, int paramInt) {
        // No bounds check happens here; the position goes to the fragment exactly as received.
        fragment.onAlipayItemClick(adapter, paramView, paramInt);
    }

}
