package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

/**
 * Forwards each click to the fragment's onBackClick with the clicked view, keeping a strong
 * fragment reference.
 */
final class RenameClickListener implements View.OnClickListener {
    private final EZGroupRenameFragment fragment;

    private RenameClickListener(EZGroupRenameFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(EZGroupRenameFragment p0) {
        return new RenameClickListener(p0);
    }

    @Override
    public void onClick(View p0) {
        fragment.onBackClick(p0);
    }
}
