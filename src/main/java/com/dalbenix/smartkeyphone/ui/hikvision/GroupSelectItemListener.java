/*
 * Adapts ListAdapter2's item click callback to the group selection fragment, forwarding the
 * clicked view and its adapter position to onGroupItemClick.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

import com.renvafen.adapter.recyclerview.ListAdapter2;

final class GroupSelectItemListener implements ListAdapter2.OnItemClickListener {
    private final EZGroupSelectFragment fragment;

    private GroupSelectItemListener(EZGroupSelectFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Each call makes a new listener bound to the given fragment.
     */
    public static ListAdapter2.OnItemClickListener create(EZGroupSelectFragment fragment) {
        return new GroupSelectItemListener(fragment);
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.onGroupItemClick(view, position);
    }
}
