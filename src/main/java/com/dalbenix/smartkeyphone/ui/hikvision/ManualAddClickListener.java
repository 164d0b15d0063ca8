/*
 * Gives EZManualAddFragment a click listener, made through create, whose handler ignores which
 * view was clicked.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

/**
 * Pops the fragment on each click, keeping a strong fragment
 * reference.
 */
final class ManualAddClickListener implements View.OnClickListener {
    private final EZManualAddFragment fragment;

    private ManualAddClickListener(EZManualAddFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(EZManualAddFragment fragment) {
        return new ManualAddClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not passed on, so every view using this listener triggers the same
        // pop.
        fragment.pop();
    }
}
