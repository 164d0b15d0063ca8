/*
 * Forwards clicks to KeyApplyWayFragment.onApplyClick, passing the clicked view along. The
 * fragment is fixed when the static create factory builds the listener.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class KeyApplyWayNextClickListener implements View.OnClickListener {
    private final KeyApplyWayFragment fragment;

    private KeyApplyWayNextClickListener( KeyApplyWayFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create( KeyApplyWayFragment fragment) {
        return new KeyApplyWayNextClickListener(fragment);
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onApplyClick(view);
    }
}
