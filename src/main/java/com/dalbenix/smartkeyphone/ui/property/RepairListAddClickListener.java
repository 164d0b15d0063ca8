/*
 * Turns a click on the title bar's right title, wired in RepairListFragment.initView, into
 * onAddRepairClick, which opens the new-repair screen for the current community.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.view.View;

final class RepairListAddClickListener implements View.OnClickListener {
    private final RepairListFragment fragment;

    private RepairListAddClickListener(RepairListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RepairListFragment fragment) {
        return new RepairListAddClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onAddRepairClick(view);
    }
}
