/*
 * Connects a view's clicks to EZManageGroupFragment through a listener that is built only by
 * create and bound to one fragment.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

/**
 * Forwards clicks to the fragment's onAddGroupClick with the clicked view.
 */
final class ManageGroupAddListener implements View.OnClickListener {
    /**
     * Final and set once in the constructor, so the target fragment cannot change later.
     */
    private final EZManageGroupFragment fragment;

    private ManageGroupAddListener(EZManageGroupFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(EZManageGroupFragment fragment) {
       return new ManageGroupAddListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onAddGroupClick(view);
    }
}
