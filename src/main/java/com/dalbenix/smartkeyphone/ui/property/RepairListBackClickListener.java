/*
 * Forwards a click on the repair list title bar's left area to the fragment's onBackClick, which
 * pops the fragment; initView creates and attaches the instance.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.view.View;

final class RepairListBackClickListener implements View.OnClickListener {
    private final RepairListFragment fragment;

    private RepairListBackClickListener(RepairListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RepairListFragment fragment) {
        return new RepairListBackClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
