/*
 * Click listener that passes every click on to the KeyApplyWayFragment's onTitleLeftClick.
 * Instances come only from the static create factory, which binds one fragment per listener.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class KeyApplyWayBackClickListener implements View.OnClickListener {
    private final KeyApplyWayFragment fragment;

    private KeyApplyWayBackClickListener( KeyApplyWayFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create( KeyApplyWayFragment fragment) {
        return new KeyApplyWayBackClickListener(fragment);
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onTitleLeftClick(view);
    }
}
