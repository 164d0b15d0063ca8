package com.dalbenix.smartkeyphone.ui.property;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

/**
 * Item-click adapter for the second-level list; forwards the clicked view and position unchanged
 * to onSecondLevelItemClick.
 */
final class RepairTypeItemClickListener2 implements ListAdapter2.OnItemClickListener {
    private final RepairTypeFragment fragment;

    private RepairTypeItemClickListener2(RepairTypeFragment fragment) {
        this.fragment = fragment;
    }

    public static ListAdapter2.OnItemClickListener create(RepairTypeFragment fragment) {
        return new RepairTypeItemClickListener2(fragment);
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.onSecondLevelItemClick(view, position);
    }
}
