/*
 * Routes a click on the view it is attached to into GroupQRCodeFragment.onBackClick and passes the
 * clicked view through unchanged.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

final class GroupQRCodeClickListener implements View.OnClickListener {

    private final GroupQRCodeFragment fragment;

    private GroupQRCodeClickListener(GroupQRCodeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(GroupQRCodeFragment fragment) {
        return new GroupQRCodeClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
