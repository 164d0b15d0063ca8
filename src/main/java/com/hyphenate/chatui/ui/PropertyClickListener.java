/*
 * Forwards clicks to PropertyFragment.onBackClick, so whichever view it is set on acts as a back
 * control. Each create call gives a new listener.
 */
package com.hyphenate.chatui.ui;

import android.view.View;

final class PropertyClickListener implements View.OnClickListener {
    private final PropertyFragment fragment;

    private PropertyClickListener(PropertyFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PropertyFragment fragment) {
        return new PropertyClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
