/*
 * The adapter sees only the OnItemClickListener interface returned by create, while the private
 * constructor makes create the only way to build one. The fragment it calls is fixed for the
 * listener's whole life.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

/**
 * Item-click adapter for the second-level list; forwards the clicked view and position unchanged
 * to onSecondLevelItemClick.
 */
final class RepairTypeSecondLevelItemClickListener implements ListAdapter2.OnItemClickListener {
    private final RepairTypeFragment fragment;

    private RepairTypeSecondLevelItemClickListener(RepairTypeFragment fragment) {
        this.fragment = fragment;
    }

    public static ListAdapter2.OnItemClickListener create(RepairTypeFragment fragment) {
        return new RepairTypeSecondLevelItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.onSecondLevelItemClick(view, position);
    }
}
