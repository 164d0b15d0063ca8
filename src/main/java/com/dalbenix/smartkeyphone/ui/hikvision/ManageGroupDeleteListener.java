/*
 * Forwards each click to the manage group fragment's onDeleteClick, passing along the clicked
 * view.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

final class ManageGroupDeleteListener implements View.OnClickListener {
    private final EZManageGroupFragment fragment;

    private ManageGroupDeleteListener(EZManageGroupFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * The private constructor leaves this factory as the only way to build one.
     */
    public static View.OnClickListener create(EZManageGroupFragment fragment) {
        return new ManageGroupDeleteListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onDeleteClick(view);
    }
}
