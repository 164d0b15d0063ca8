/*
 * Click listener that holds one fragment and forwards each click, with the clicked view, to
 * showContactDialog on that fragment. Instances come only from the static create factory.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class AreaRepairContactClickListener implements View.OnClickListener {
    private final AreaRepairListFragment fragment;

    private AreaRepairContactClickListener(AreaRepairListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AreaRepairListFragment fragment) {
        return new AreaRepairContactClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.showContactDialog(view);
    }
}
