/*
 * Forwards each click to the group selection fragment's onSubmitClick, passing along the clicked
 * view.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

final class GroupSelectConfirmListener implements View.OnClickListener {
    /**
     * A strong reference, so the fragment stays reachable for as long as a view holds this
     * listener.
     */
    private final EZGroupSelectFragment fragment;

    private GroupSelectConfirmListener(EZGroupSelectFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(EZGroupSelectFragment fragment) {
        return new GroupSelectConfirmListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onSubmitClick(view);
    }
}
