/*
 * Forwards each click to the group rename fragment's onBackClick, passing along the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

final class RenameClickListener implements View.OnClickListener {
    private final EZGroupRenameFragment fragment;

    private RenameClickListener(EZGroupRenameFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Each call builds a new listener bound to the given fragment.
     */
    public static View.OnClickListener create(EZGroupRenameFragment fragment) {
        return new RenameClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
