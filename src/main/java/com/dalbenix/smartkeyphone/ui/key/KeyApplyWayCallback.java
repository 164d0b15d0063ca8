/*
 * Adapts PayTypeDialog's selection callback to the fragment. The chosen type string is handed
 * unchanged to KeyApplyWayFragment.payByType, and create is the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.key;

import com.dalbenix.smartkeyphone.widget.PayTypeDialog;

final class KeyApplyWayCallback implements PayTypeDialog.OnPayTypeSelectedListener {
    private final KeyApplyWayFragment fragment;

    private KeyApplyWayCallback( KeyApplyWayFragment fragment) {
        this.fragment = fragment;
    }

    public static PayTypeDialog.OnPayTypeSelectedListener create( KeyApplyWayFragment fragment) {
        return new KeyApplyWayCallback(fragment);
    }

    @Override
    public void onPayTypeSelected(String type) {
        fragment.payByType(type);
    }
}
