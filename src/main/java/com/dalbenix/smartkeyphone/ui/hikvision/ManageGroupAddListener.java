package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

/**
 * Forwards clicks to the fragment's onAddGroupClick with the clicked view.
 */
final class ManageGroupAddListener implements View.OnClickListener {
    private final EZManageGroupFragment fragment;

    private ManageGroupAddListener(EZManageGroupFragment p0) {
        this.fragment = p0;
    }
    
    public static View.OnClickListener create(EZManageGroupFragment p0) {
       return new ManageGroupAddListener(p0);
    }

    @Override
    public void onClick(View p0) {
        fragment.onAddGroupClick(p0);
    }
}
