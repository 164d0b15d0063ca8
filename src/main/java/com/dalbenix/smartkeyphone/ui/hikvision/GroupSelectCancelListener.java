/*
 * Forwards each click to the group selection fragment's onBackClick, passing along the clicked
 * view.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

final class GroupSelectCancelListener implements View.OnClickListener {
    private final EZGroupSelectFragment fragment;

    private GroupSelectCancelListener(EZGroupSelectFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Returns the plain OnClickListener type, so callers depend only on the Android interface.
     */
    public static View.OnClickListener create(EZGroupSelectFragment fragment) {
        return new GroupSelectCancelListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
