/*
 * Adapts a view click into a call on the complaint fragment's back handler. Instances come only
 * from the static factory, which binds one fragment for the listener's whole life.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.view.View;

final class ComplaintIssuedClickListener implements View.OnClickListener {
    private final ComplaintIssuedFragment fragment;

    private ComplaintIssuedClickListener(ComplaintIssuedFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ComplaintIssuedFragment fragment) {
        return new ComplaintIssuedClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClicked(view);
    }
}
