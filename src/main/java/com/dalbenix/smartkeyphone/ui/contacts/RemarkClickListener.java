/*
 * Routes a click on the view it is attached to into RemarkFragment.onBackClick and passes the
 * clicked view through unchanged.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

final class RemarkClickListener implements View.OnClickListener {

    private final RemarkFragment fragment;

    private RemarkClickListener(RemarkFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RemarkFragment fragment) {
        return new RemarkClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
