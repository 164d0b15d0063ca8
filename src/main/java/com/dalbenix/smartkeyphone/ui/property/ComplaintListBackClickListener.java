/*
 * Binds a click source to one ComplaintListFragment given at construction. The private constructor
 * leaves create, which returns only the View.OnClickListener interface, as the sole way to make
 * one.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.view.View;

/**
 * Click handler that calls the fragment's onBackClicked with the clicked view.
 */
final class ComplaintListBackClickListener implements View.OnClickListener {
    private final ComplaintListFragment fragment;

    private ComplaintListBackClickListener(ComplaintListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ComplaintListFragment fragment) {
        return new ComplaintListBackClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClicked(view);
    }
}
