/*
 * Forwards a click on the view it is attached to into AddFriendVerifyFragment.onSendClick, passing
 * the clicked view through unchanged; instances come only from the static create factory, since
 * the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;

final class AddFriendVerifySendClickListener implements View.OnClickListener {

    private final AddFriendVerifyFragment fragment;

    private AddFriendVerifySendClickListener(AddFriendVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AddFriendVerifyFragment fragment) {
        return new AddFriendVerifySendClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onSendClick(view);
    }
}
