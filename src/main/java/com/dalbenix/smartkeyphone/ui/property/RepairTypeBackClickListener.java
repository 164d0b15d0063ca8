/*
 * Forwards a title-bar back click to RepairTypeFragment.onBackClick, which first returns from the
 * second-level list and pops the fragment only from the first.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.view.View;

final class RepairTypeBackClickListener implements View.OnClickListener {
    private final RepairTypeFragment fragment;

    private RepairTypeBackClickListener(RepairTypeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RepairTypeFragment fragment) {
        return new RepairTypeBackClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
