/*
 * Adapts the list adapter's item-click callback to RepairTypeFragment.onFirstLevelItemClick,
 * passing view and position unchanged. showFirstLevel attaches one instance to each new
 * first-level adapter.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class RepairTypeItemClickListener implements ListAdapter2.OnItemClickListener {
    private final RepairTypeFragment fragment;

    private RepairTypeItemClickListener(RepairTypeFragment fragment) {
        this.fragment = fragment;
    }

    public static ListAdapter2.OnItemClickListener create(RepairTypeFragment fragment) {
        return new RepairTypeItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.onFirstLevelItemClick(view, position);
    }
}
