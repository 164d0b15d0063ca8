/*
 * Holds one fragment fixed at construction. The constructor is private, so create is the only way
 * to build one, and callers see it only as a plain View.OnClickListener.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.view.View;

/**
 * Click handler that calls the fragment's onAddComplaintClicked with the clicked view.
 */
final class ComplaintListAddClickListener implements View.OnClickListener {
    private final ComplaintListFragment fragment;

    private ComplaintListAddClickListener(ComplaintListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ComplaintListFragment fragment) {
        return new ComplaintListAddClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onAddComplaintClicked(view);
    }
}
