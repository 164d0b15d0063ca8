package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

/**
 * Forwards clicks to the fragment's onAddGroupClick with the clicked view, keeping a strong
 * fragment reference.
 */
final class ManageGroupEditListener implements View.OnClickListener {
    private final EZManageGroupFragment fragment;

    private ManageGroupEditListener(EZManageGroupFragment p0) {
        this.fragment = p0;
    }
    
    public static View.OnClickListener create(EZManageGroupFragment p0) {
        return new ManageGroupEditListener(p0);
    }

    @Override
    public void onClick(View p0) {
        fragment.onAddGroupClick(p0);
    }
}
