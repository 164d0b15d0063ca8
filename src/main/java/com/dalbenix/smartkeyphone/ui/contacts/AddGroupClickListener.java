/*
 * Turns a view click into a call to the group verify fragment's back handler, passing the clicked
 * view along unchanged.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

final class AddGroupClickListener implements View.OnClickListener {
    private final AddGroupVerifyFragment fragment;

    private AddGroupClickListener(AddGroupVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AddGroupVerifyFragment fragment) {
        return new AddGroupClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
