/*
 * Click listener that forwards each click, with its view, to onBackClick of the
 * KeyApplySwitchFragment given to create. The private constructor leaves create as the only way to
 * build one.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

final class KeyApplySwitchClickListener implements View.OnClickListener {
    private final KeyApplySwitchFragment fragment;

    private KeyApplySwitchClickListener( KeyApplySwitchFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create( KeyApplySwitchFragment fragment) {
        return new KeyApplySwitchClickListener(fragment);
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onBackClick(view);
    }
}
