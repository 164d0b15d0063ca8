/*
 * Routes clicks on a submit control to the group verify fragment's send handler and passes the
 * clicked view along unchanged; each create call returns a new listener.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

final class AddGroupSubmitClickListener implements View.OnClickListener {
    private final AddGroupVerifyFragment fragment;

    private AddGroupSubmitClickListener(AddGroupVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AddGroupVerifyFragment fragment) {
        return new AddGroupSubmitClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onSendClick(view);
    }
}
