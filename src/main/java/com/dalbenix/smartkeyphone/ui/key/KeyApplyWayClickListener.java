/*
 * Click listener bound through create to one KeyApplyWayFragment. Each click is forwarded with its
 * view to that fragment's onBackClick, and the final field keeps the target from changing.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class KeyApplyWayClickListener implements View.OnClickListener {
    private final KeyApplyWayFragment fragment;

    private KeyApplyWayClickListener( KeyApplyWayFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create( KeyApplyWayFragment fragment) {
        return new KeyApplyWayClickListener(fragment);
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onBackClick(view);
    }
}
