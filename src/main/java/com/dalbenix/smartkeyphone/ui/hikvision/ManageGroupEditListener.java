/*
 * Forwards each click to the manage group fragment's onAddGroupClick, the same handler
 * ManageGroupAddListener calls, passing along the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

final class ManageGroupEditListener implements View.OnClickListener {
    private final EZManageGroupFragment fragment;

    private ManageGroupEditListener(EZManageGroupFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(EZManageGroupFragment fragment) {
        return new ManageGroupEditListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onAddGroupClick(view);
    }
}
