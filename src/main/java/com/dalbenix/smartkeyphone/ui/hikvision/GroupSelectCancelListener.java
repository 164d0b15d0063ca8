package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

/**
 * Forwards clicks to the fragment's onBackClick and passes the clicked view through unchanged.
 */
final class GroupSelectCancelListener implements View.OnClickListener {
    private final EZGroupSelectFragment fragment;

    private GroupSelectCancelListener(EZGroupSelectFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(EZGroupSelectFragment p0) {
        return new GroupSelectCancelListener(p0);
    }

    @Override
    public void onClick(View p0) {
        fragment.onBackClick(p0);
    }
}
